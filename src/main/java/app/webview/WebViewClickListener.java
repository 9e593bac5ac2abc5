/*
 * One click handler for a WebFragment's toolbar, with its action set by the type given at
 * construction. Types 0 and 1 close the web view, 2 goes back and 3 goes forward when history
 * allows. Any other value, such as 4 from WebViewFragment's refresh spinner, reloads. Labels are
 * matched by value, not position, so placing default first in the switch changes nothing.
 */
package app.webview;

import android.view.View;

import timber.log.Timber;

public final class WebViewClickListener implements View.OnClickListener {
    public final WebFragment owner;
    public final int type;

    public WebViewClickListener(WebFragment owner, int type) {
        this.owner = owner;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            default:
                Timber.d("btnUpdate click!", new Object[0]);
                owner.reload();
                break;
            case 0:
                Timber.d("closeButton click!", new Object[0]);
                owner.closeWebView();
                break;
            case 1:
                Timber.d("closeKnob click!", new Object[0]);
                owner.closeWebView();
                break;
            case 2:
                Timber.d("arrowUndo click!", new Object[0]);
                if (owner.webView.canGoBack()) {
                    Timber.d("arrowUndo back!", new Object[0]);
                    owner.webView.goBack();
                }
                break;
            case 3:
                Timber.d("arrowRedo click!", new Object[0]);
                if (owner.webView.canGoForward()) {
                    Timber.d("arrowRedo forward!", new Object[0]);
                    owner.webView.goForward();
                }
                break;
        }
    }
}
