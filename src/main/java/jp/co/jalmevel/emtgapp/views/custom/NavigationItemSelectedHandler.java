package jp.co.jalmevel.emtgapp.views.custom;

import android.view.MenuItem;

import androidx.annotation.NonNull;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.superbeaver.sp.R;

/**
 * Turns a tapped bar item into its tab. The first slot stands for the face it shows: HOME while
 * the ticket or my page is shown, CLOSE while the menu is open, else MENU.
 */
public final class NavigationItemSelectedHandler implements BottomNavigationView.OnNavigationItemSelectedListener {
    public final CustomBottomNavigationViewBar bar;

    public NavigationItemSelectedHandler(CustomBottomNavigationViewBar bar) {
        this.bar = bar;
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        CustomBottomNavigationViewBar.NavigationTab tab;
        int id = item.getItemId();
        if (id == R.id.bottom_navigation_bar_item_ticket) {
            tab = CustomBottomNavigationViewBar.NavigationTab.TICKET;
        } else if (id == R.id.bottom_navigation_bar_item_my_page) {
            tab = CustomBottomNavigationViewBar.NavigationTab.MY_PAGE;
        } else if (bar.currentTab == CustomBottomNavigationViewBar.NavigationTab.TICKET
                || bar.currentTab == CustomBottomNavigationViewBar.NavigationTab.MY_PAGE) {
            tab = CustomBottomNavigationViewBar.NavigationTab.HOME;
        } else {
            tab = bar.showingMenu ? CustomBottomNavigationViewBar.NavigationTab.CLOSE
                    : CustomBottomNavigationViewBar.NavigationTab.MENU;
        }
        CustomBottomNavigationViewBar.notifyTabSelected(bar, tab);
        return true;
    }
}
