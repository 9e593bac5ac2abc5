package callbacks;

import analytics.AnalyticsEvent;
import io.reactivex.functions.Consumer;
import logging.Logger;

/** Logs the user actions a page is told of over the event bus. */
public final class EventSubscriber implements Consumer<AnalyticsEvent> {
    public final Object owner;
    public final int kind;

    public EventSubscriber(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void accept(AnalyticsEvent event) {
        Logger.instance.debug("action", event.kind, "on", owner);
    }
}
