package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

/**
 * Base binding for web view.
 */
public abstract class WebViewBaseBinding extends ViewDataBinding {

    // region Public static fields
    public static final int defaultFlag = 0;
    // endregion

    // region Public fields
    public final LinearLayout webView;
    public final WebViewToolBar toolbar;
    // endregion

    // region Constructor
    public WebViewBaseBinding(Object bindingComponent, View view, LinearLayout emtghelperlibWebview, WebViewToolBar toolbar) {
        super(bindingComponent, view, defaultFlag);
        // The field webView holds the LinearLayout passed as emtghelperlibWebview, not a WebView.
        this.webView = emtghelperlibWebview;
        this.toolbar = toolbar;
    }
    // endregion
}
