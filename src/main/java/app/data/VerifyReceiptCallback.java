/*
 * Serves as the Consumer for both outcomes of a receipt verification call, with kind choosing the
 * response branch or the error branch. A response with status 1 counts as success and shows a
 * success dialog carrying the owner's follow-up URL. On failure the server's error message is
 * shown in a dialog, or a fixed failure string when that message is empty, and errors show a fixed
 * unknown-error string. Dialogs go through runOnUiThread on the listener fragment's activity, and
 * nothing is shown when the owner has no listener or that activity is null.
 */
package app.data;

import android.app.Activity;
import android.text.TextUtils;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.api.entities.EmtgVerifyGooglePlayReceiptResponse;

import io.reactivex.functions.Consumer;
import logging.Logger;
import app.webview.MessageDialogRunnable;
import app.webview.SuccessDialogRunnable;
import app.webview.UiCallback;
import app.util.IdRange;

public final class VerifyReceiptCallback implements Consumer {
    // 0 handles the verification response, any other value handles its error
    public final int kind;
    public final ReceiptVerifyTask owner;
    /**
     * Passed through IdRange.ordinal. Only results 0 and 1 produce any UI output, and any other
     * result shows nothing.
     */
    public final int mode;

    public VerifyReceiptCallback(ReceiptVerifyTask owner, int mode, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public final void accept(Object obj) {
        ReceiptVerifyTask owner = this.owner;
        int mode = this.mode;

        switch (kind) {
            case 0:
            {
                EmtgVerifyGooglePlayReceiptResponse resp = (EmtgVerifyGooglePlayReceiptResponse) obj;
                Logger.instance.info("verifyReceipt onNext()", new Object[0]);
                boolean success = false;
                String error = "";
                // A null response is treated as a failure with an empty message, so it ends at the
                // fixed failure string.
                if (null != resp) {
                    if (1 == resp.getStatus()) {
                        success = true;
                    }
                    // The message is read on success too but used only when the status is not 1.
                    error = resp.getErrorMessage();
                }

                if (null != owner.listener) {
                    if (success) {
                        // Both mode results post the same success dialog; the listener is cast to
                        // UiCallback, so a listener of another type throws ClassCastException.
                        switch (IdRange.ordinal(mode)) {
                            case 0:
                            {
                                UiCallback ulistener = (UiCallback) owner.listener;
                                String url = owner.urlAfterRegistered;
                                Activity activity = ulistener.webFragment.getActivity();
                                if (activity != null) {
                                    // runOnUiThread lets this callback arrive on any thread, since
                                    // the dialog is shown on the activity's main thread.
                                    activity.runOnUiThread(new SuccessDialogRunnable(ulistener, activity, url));
                                }
                                break;
                            }
                            case 1:
                            {
                                UiCallback ulistener = (UiCallback) owner.listener;
                                String url = owner.urlAfterRegistered;
                                Activity activity = ulistener.webFragment.getActivity();
                                if (activity != null) {
                                    activity.runOnUiThread(new SuccessDialogRunnable(ulistener, activity, url));
                                }
                                break;
                            }
                        }
                    } else {
                        if (!TextUtils.isEmpty(error)) {
                            switch (IdRange.ordinal(mode)) {
                                case 0:
                                {
                                    UiCallback ulistener = (UiCallback) owner.listener;
                                    Activity activity = ulistener.webFragment.getActivity();
                                    if (activity != null) {
                                        activity.runOnUiThread(new MessageDialogRunnable(ulistener, activity, error));
                                    }
                                    break;
                                }
                                case 1:
                                {
                                    UiCallback ulistener = (UiCallback) owner.listener;
                                    Activity activity = ulistener.webFragment.getActivity();
                                    if (activity != null) {
                                        activity.runOnUiThread(new MessageDialogRunnable(ulistener, activity, error));
                                    }
                                    break;
                                }
                            }
                        } else {
                            // With no server message, result 0 reports through onErrorMessage and
                            // result 1 through onInfoMessage, both with the same string resource.
                            switch (IdRange.ordinal(mode)) {
                                case 0:
                                    ((UiCallback)owner.listener).onErrorMessage(R.string.verify_receipt_error_failed_to_register);
                                    break;
                                case 1:
                                    ((UiCallback)owner.listener).onInfoMessage(R.string.verify_receipt_error_failed_to_register);
                                    break;
                            }
                        }
                    }
                }
                return;
            }
            default:
            {
                Throwable e = (Throwable) obj;
                // The error is logged even when no listener is set.
                Logger.instance.error("verifyReceipt onError,, err=" + e.toString(), new Object[0]);
                if (null != owner.listener) {
                    switch (IdRange.ordinal(mode)) {
                        case 0:
                            ((UiCallback)owner.listener).onErrorMessage(R.string.verify_receipt_error_unknown);
                            break;
                        case 1:
                            ((UiCallback)owner.listener).onInfoMessage(R.string.verify_receipt_error_unknown);
                            break;
                    }
                }
                return;
            }
        }
    }
}
