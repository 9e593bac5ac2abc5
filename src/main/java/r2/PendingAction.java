/*
 * Keeps a bottom bar and one of its tabs so that the tab can be selected later, when something
 * runs this object as a Runnable.
 */
package r2;

import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/** A tab selection the bottom bar replays once it is attached. */
public final class PendingAction implements Runnable {
    public final CustomBottomNavigationViewBar bar;
    public final CustomBottomNavigationViewBar.NavigationTab tab;
    public final int kind;

    /**
     * Stores the references as given; a null bar fails only later, when run calls selectTab on it.
     */
    public PendingAction(CustomBottomNavigationViewBar bar, CustomBottomNavigationViewBar.NavigationTab tab, int kind) {
        this.bar = bar;
        this.tab = tab;
        this.kind = kind;
    }

    @Override
    public void run() {
        bar.selectTab(tab);
    }
}
