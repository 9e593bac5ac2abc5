/*
 * Hides the web fragment's loading overlay, then shows an alert holding the string resource
 * message with an OK button that only dismisses it. UiCallback posts it to the UI thread because
 * it touches views.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;

public final class ErrorDialogRunnable implements Runnable {
    public final Activity activity;
    public final UiCallback callback;
    public final int messageId;

    public ErrorDialogRunnable(UiCallback uiCallback, Activity activity, int stringId) {
        this.callback = uiCallback;
        this.activity = activity;
        this.messageId = stringId;
    }

    @Override
    public final void run() {
        WebFragment.hideOverlay(this.callback.webFragment);
        new AlertDialog.Builder(this.activity).setMessage(this.messageId).setPositiveButton("OK", null).show();
    }
}
