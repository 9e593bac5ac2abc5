/*
 * Hides the web fragment's overlay and shows a success dialog that can't be cancelled, so OK is
 * the only way out. Pressing OK sets clearHistoryPending and loads the stored URL with auth
 * headers, so PageWebViewClient.onPageFinished clears the back history once that page finishes.
 */
package app.webview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

import com.superbeaver.sp.R;

public final class SuccessDialogRunnable implements Runnable {
    public final Activity activity;
    public final UiCallback callback;
    public final String url;

    public SuccessDialogRunnable(UiCallback uiCallback, Activity activity, String url) {
        this.callback = uiCallback;
        this.activity = activity;
        this.url = url;
    }

    @Override
    public final void run() {
        WebFragment.hideOverlay(this.callback.webFragment);
        new AlertDialog.Builder(this.activity).setMessage(R.string.pbl_success).setPositiveButton("OK", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface di, int i) {
                WebFragment pageFragment = SuccessDialogRunnable.this.callback.webFragment;
                // Set before the load starts so the new page's onPageFinished sees the flag.
                pageFragment.clearHistoryPending = true;
                pageFragment.loadUrlWithAuth(SuccessDialogRunnable.this.url);
            }
        }).setCancelable(false).show();
    }
}
