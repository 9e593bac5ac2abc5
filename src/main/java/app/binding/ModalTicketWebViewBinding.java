package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

/**
 * Base for the modal ticket page: the container the ticket web view opens in, and the tool bar.
 */
public abstract class ModalTicketWebViewBinding extends ViewDataBinding {
    public final LinearLayout container;
    public final WebViewToolBar toolbar;

    public ModalTicketWebViewBinding(Object bindingComponent, View root, LinearLayout container, WebViewToolBar toolbar) {
        super(bindingComponent, root, 0);
        this.container = container;
        this.toolbar = toolbar;
    }
}
