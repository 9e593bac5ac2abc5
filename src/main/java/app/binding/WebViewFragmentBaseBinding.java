/*
 * Base binding for the web view fragment layout. It holds the empty-state scroll view, two
 * FrameLayouts, the toolbar, the update button and the web view, all set once in the constructor,
 * and passes DEFAULT_FLAGS (0) to ViewDataBinding as its count of observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.NestedWebView;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public abstract class WebViewFragmentBaseBinding extends ViewDataBinding {

    public final NestedScrollView emptyView;
    public final FrameLayout rootView;
    public final FrameLayout nowLoadingView;
    public final WebViewToolBar toolbar;
    public final CustomButton updateButton;
    public final NestedWebView webView;

    /**
     * The parameter order is fixed, so subclasses must pass their slots in this order, not in
     * slot-number order.
     */
    public WebViewFragmentBaseBinding(Object bindingComponent, View root, NestedScrollView emptyView, FrameLayout rootView, FrameLayout nowLoading, WebViewToolBar toolbar, CustomButton updateButton, NestedWebView webView) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.emptyView = emptyView;
        this.rootView = rootView;
        this.nowLoadingView = nowLoading;
        this.toolbar = toolbar;
        this.updateButton = updateButton;
        this.webView = webView;
    }

    public static final int DEFAULT_FLAGS = 0;
}
