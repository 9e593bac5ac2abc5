/*
 * Receives ReceiptListener messages from the billing task and posts a dialog runnable to the UI
 * thread, since the callback may arrive elsewhere. Error and info messages both use
 * ErrorDialogRunnable; nothing is shown once the fragment has no activity.
 */
package app.webview;

import android.app.Activity;

import app.data.ReceiptListener;

public final class UiCallback implements ReceiptListener {
    public final WebFragment webFragment;

    public UiCallback(WebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public final void onErrorMessage(int stringId) {
        Activity activity = this.webFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ErrorDialogRunnable(this, activity, stringId));
        }
    }

    @Override
    public final void onInfoMessage(int stringId) {
        Activity activity = this.webFragment.getActivity();
        if (activity != null) {
            activity.runOnUiThread(new ErrorDialogRunnable(this, activity, stringId));
        }
    }
}
