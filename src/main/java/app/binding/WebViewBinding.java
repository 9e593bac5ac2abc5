/*
 * Abstract binding exposing a LinearLayout container and a WebViewToolBar, both assigned once in
 * the constructor, with zero observable fields registered.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class WebViewBinding extends ViewDataBinding {
    public static final int sDefaultId;
    @NonNull
    public final LinearLayout container;
    @NonNull
    public final WebViewToolBar toolBar;

    static {
        sDefaultId = 0;
    }

    public WebViewBinding(final Object o, final View view,
            final LinearLayout container, final WebViewToolBar toolBar) {
        super(o, view, 0);
        this.container = container;
        this.toolBar = toolBar;
    }
}
