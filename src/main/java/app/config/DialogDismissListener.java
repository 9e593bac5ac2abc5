/*
 * Dismiss callback that DialogBuilder.createHolder attaches to each dialog; it logs an analytics
 * event and clears DialogHelper's current dialog when that dialog closes by itself.
 */
package app.config;

import android.content.DialogInterface;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

public final class DialogDismissListener extends DialogHelper.DismissListener {
    public final DialogHelper.DialogBuilder dialogBuilder;

    public DialogDismissListener(DialogHelper.DialogBuilder builder) {
        // This is an inner class of DialogHelper, so construction needs the enclosing helper
        // instance.
        builder.helper.super();
        this.dialogBuilder = builder;
    }


    @Override
    public final void onDismiss(final DialogInterface dialogInterface) {
        AnalyticsTracker.instance.track(new AnalyticsEvent(3));

        DialogHelper helper = DialogHelper.INSTANCE;
        synchronized (helper) {
            DialogHelper.DialogHolder holder = this.holder;
            // A holder already flagged dismissed was closed by DialogHolder.show or dismissDialog,
            // which manage current themselves; clearing here would drop a newer dialog.
            if (holder != null && !holder.dismissed) {
                helper.current = null;
                holder.dismissed = true;
            }
        }
    }

}
