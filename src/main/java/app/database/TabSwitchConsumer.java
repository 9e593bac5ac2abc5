/*
 * Consumer of tab-switch emissions that sends an analytics screen view for MainActivity's current
 * screen.
 */
package app.database;

import analytics.Analytics;
import io.reactivex.functions.Consumer;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/** Logs the screen a bottom tab has switched to. */
public final class TabSwitchConsumer implements Consumer<CustomBottomNavigationViewBar.NavigationTab> {
    public final MainActivity activity;
    public final CustomBottomNavigationViewBar.NavigationTab tab;
    public final int kind;

    public TabSwitchConsumer(MainActivity activity, CustomBottomNavigationViewBar.NavigationTab tab, int kind) {
        this.activity = activity;
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public void accept(CustomBottomNavigationViewBar.NavigationTab shown) {
        // The emitted tab is ignored. The logged name is read from activity.currentScreen when the
        // emission arrives, so the activity must already have updated it by then.
        Analytics.trackScreenView(activity.currentScreen.name());
    }
}
