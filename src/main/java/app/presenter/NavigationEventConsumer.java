package app.presenter;

import analytics.AnalyticsEvent;
import io.reactivex.functions.Consumer;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import logging.Logger;

/** Logs the user actions the bottom bar is told of, with the tab it shows. */
public final class NavigationEventConsumer implements Consumer<AnalyticsEvent> {
    public final CustomBottomNavigationViewBar bar;
    public final int kind;

    public NavigationEventConsumer(CustomBottomNavigationViewBar bar, int kind) {
        this.bar = bar;
        this.kind = kind;
    }

    @Override
    public void accept(AnalyticsEvent event) {
        Logger.instance.debug("action", event.kind, "on tab", bar.currentTab);
    }
}
