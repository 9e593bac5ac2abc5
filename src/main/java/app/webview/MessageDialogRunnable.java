/*
 * Hides the web fragment's loading overlay, then shows an alert with the given literal text and an
 * OK button that only dismisses it. It touches views, so it has to run on the UI thread.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;

public final class MessageDialogRunnable implements Runnable {
    public final Activity activity;
    public final UiCallback callback;
    public final String message;

    public MessageDialogRunnable(UiCallback uiCallback, Activity activity, String message) {
        this.callback = uiCallback;
        this.activity = activity;
        this.message = message;
    }

    @Override
    public final void run() {
        WebFragment.hideOverlay(this.callback.webFragment);
        new AlertDialog.Builder(this.activity).setMessage(this.message).setPositiveButton("OK", null).show();
    }
}
