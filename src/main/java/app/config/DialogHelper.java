/*
 * Shows alert dialogs and tracks at most one current dialog in the shared INSTANCE. DialogBuilder
 * wraps each button listener in a ClickForwarder. createHolder attaches a DialogDismissListener
 * and wraps the created AlertDialog in a DialogHolder. DialogHolder.show closes the previously
 * tracked dialog before showing its own, and dismissDialog or a dismissal by the user clears the
 * slot. Every change to current runs under a lock on INSTANCE.
 */
package app.config;

import android.content.Context;
import android.content.DialogInterface;

import androidx.appcompat.app.AlertDialog;

import com.superbeaver.sp.R;

public final class DialogHelper {
    public static final DialogHelper INSTANCE = new DialogHelper();
    public DialogHolder current;

    public static void showMessageDialog(Context context, int messageResId, int buttonTextResId, final DialogInterface.OnClickListener listener) {
        DialogBuilder b = new DialogBuilder(context);
        b.setMessage(messageResId);
        b.setCancelable(false);
        b.setPositiveButton(buttonTextResId, listener);
        b.createHolder().show();
    }

    public static void showMinorVersionDialog(Context context, final DialogInterface.OnClickListener positive, DialogInterface.OnClickListener negative) {
        DialogBuilder b = new DialogBuilder(context);
        b.setMessage(R.string.dialog_message_minor_version);
        b.setCancelable(false);
        b.setPositiveButton(R.string.ok, positive);
        b.setNegativeButton(R.string.cancel, negative);
        b.createHolder().show();
    }

    public static void showCallDialog(Context context, final String phoneNumber, final DialogInterface.OnClickListener listener) {
        // Uses the plain AlertDialog.Builder, so this dialog is not tracked as current and its
        // clicks are not logged through ClickForwarder.
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(phoneNumber);
        builder.setPositiveButton(R.string.common_make_a_call, listener).setNegativeButton(R.string.common_cancel, null).create().show();

    }

    public abstract class DismissListener implements DialogInterface.OnDismissListener {
        public DialogHolder holder;
    }

    public final class DialogHolder {
        /**
         * Set before code dismisses the dialog, so DialogDismissListener knows not to touch
         * current.
         */
        public boolean dismissed;
        public AlertDialog dialog;

        public DialogHolder(AlertDialog dialog) {
            this.dialog = dialog;
        }

        public final void show() {
            synchronized (DialogHelper.INSTANCE) {
                DialogHolder old = DialogHelper.this.current;
                if (old != null) {
                    // Flagging the old holder first means its dismiss callback leaves current
                    // alone; current then points at this holder.
                    old.dismissed = true;
                    old.dialog.dismiss();
                }
                this.dialog.show();
                DialogHelper.this.current = this;
            }
        }
    }

    public final void dismissDialog() {
        synchronized (INSTANCE) {
            DialogHolder h = this.current;
            if (h != null) {
                h.dismissed = true;
                h.dialog.dismiss();
                this.current = null;
            }
        }
    }

    public static final class DialogBuilder extends AlertDialog.Builder {
        public final DialogHelper helper;
        public final Context context;

        public DialogBuilder(Context context) {
            super(context);
            helper = DialogHelper.INSTANCE;
            this.context = context;
        }

        public final DialogHolder createHolder() {
            // The dismiss listener must be set before super.create so that the created dialog
            // carries it; the holder is linked back to the listener afterwards.
            DismissListener l = new DialogDismissListener(this);
            setOnDismissListener(l);
            return l.holder = helper.new DialogHolder(super.create());
        }

        @Override
        public final AlertDialog.Builder setNegativeButton(int textResId, DialogInterface.OnClickListener listener) {
            // Resolves the resource text and delegates to the CharSequence overload, so the
            // listener is wrapped exactly once.
            return setNegativeButton(context.getText(textResId), listener);
        }

        @Override
        public final AlertDialog.Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            super.setNegativeButton(text, new ClickForwarder(listener, 1));
            return this;
        }

        @Override
        public final AlertDialog.Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            // Mode 0 marks these as positive clicks for ClickForwarder.
            super.setPositiveButton(text, new ClickForwarder(listener, 0));
            return this;
        }

        @Override
        public final AlertDialog.Builder setPositiveButton(int textResId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getText(textResId), listener);
        }
    }
}
