package app.home;

import android.widget.ImageView;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;

/**
 * Image loads of the home lists.
 */
public final class HomeImageLoader {
    /** The url being loaded and the view it goes to. */
    public static final class Request implements WrapGlide.ImageLoadInfo {
        public final String url;
        public final ImageView view;

        public Request(String url, ImageView view) {
            this.url = url;
            this.view = view;
        }
    }
}
