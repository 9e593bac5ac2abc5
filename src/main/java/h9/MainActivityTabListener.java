/*
 * Ties a bottom bar tab listener to the MainActivity given at construction; it keeps no other
 * state.
 */
package h9;

import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/** Hands the bottom bar's tab choices to MainActivity. */
public final class MainActivityTabListener implements CustomBottomNavigationViewBar.TabSelectedListener {
    public final MainActivity activity;

    public MainActivityTabListener(MainActivity activity) {
        this.activity = activity;
    }
}
