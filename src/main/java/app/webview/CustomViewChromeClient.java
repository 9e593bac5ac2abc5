/*
 * Shows a page's full-screen custom view in place of a WebFragment's WebView. onShowCustomView
 * hides the WebView and the toolbar root, adds the view to owner.webContainer and lets the sensor
 * rotate the screen. onHideCustomView undoes this and forces portrait. owner.customView is the
 * shared state: it is non-null while a view is shown.
 */
package app.webview;

import android.content.pm.ActivityInfo;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

public final class CustomViewChromeClient extends WebChromeClient {
    public final WebFragment owner;
    public final WebView webView;

    public CustomViewChromeClient(WebFragment owner, WebView webView) {
        this.owner = owner;
        this.webView = webView;
    }

    @Override
    public final void onHideCustomView() {
        super.onHideCustomView();

        if (owner.rootLayout != null) {
            owner.rootLayout.setVisibility(View.VISIBLE);
        }

        // Clearing customView lets the next onShowCustomView go through.
        owner.webContainer.removeView(owner.customView);
        owner.customView = null;

        webView.setVisibility(View.VISIBLE);

        // Only IllegalStateException is caught, and by this point the views have already been
        // restored.
        try {
            owner.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        catch (IllegalStateException e) {
        }
    }

    @Override
    public final void onShowCustomView(final View view, final CustomViewCallback customViewCallback) {
        // Only one custom view is shown at a time; a second request is declined at once through
        // its callback.
        if (owner.customView != null) {
            customViewCallback.onCustomViewHidden();
            return;
        }

        try {
            owner.getActivity().setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR);
        }
        catch (IllegalStateException e) {
        }

        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        owner.customView = view;
        // Raised so the container draws above its siblings while the WebView is gone.
        owner.webContainer.bringToFront();

        webView.setVisibility(View.GONE);
        owner.webContainer.setVisibility(View.VISIBLE);

        if (owner.rootLayout != null) {
            owner.rootLayout.setVisibility(View.GONE);
        }

        owner.webContainer.addView(view);
    }
}
