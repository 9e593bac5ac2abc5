/*
 * Wraps a dialog button listener so that each click first records an analytics event and then
 * reaches the wrapped listener, which may be null.
 */
package app.config;

import android.content.DialogInterface;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;

public final class ClickForwarder implements DialogInterface.OnClickListener {
    public final DialogInterface.OnClickListener listener;
    public final int mode;

    public ClickForwarder(DialogInterface.OnClickListener listener, int mode) {
        this.mode = mode;
        this.listener = listener;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        // DialogBuilder passes mode 0 for positive buttons, which logs event 1; every other mode,
        // such as 1 for negative buttons, logs event 2.
        switch (this.mode) {
            case 0:
                AnalyticsTracker.instance.track(new AnalyticsEvent(1));

                if (listener != null) {
                    listener.onClick(dialog, which);
                }
                return;
            default:
                AnalyticsTracker.instance.track(new AnalyticsEvent(2));

                if (listener != null) {
                    listener.onClick(dialog, which);
                }
        }
    }

}
