/*
 * Launches MainActivity under Robolectric and drives its bottom navigation bar by clicking the
 * item views. After each click it checks that the bar's currentTab and the activity's
 * currentScreen moved together. The splash is dismissed and the main looper drained before the
 * first check, so the bar is read in its post-splash state.
 */
package jp.co.jalmevel.emtgapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar.NavigationTab;
import x9.Screen;

import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    @Test
    public void appStartsAndBottomBarSwitchesScreens() {
        EMTGApplication app = (EMTGApplication) RuntimeEnvironment.getApplication();
        assertNotNull(app.component.api);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.dismissSplash(); // as the splash does once its checks are done (SplashFragmentTest)
        // Runs the main-looper tasks that setup and dismissSplash posted, so the asserts below see
        // the state after that work rather than before it.
        shadowOf(Looper.getMainLooper()).idle();
        CustomBottomNavigationViewBar bar = activity.binding.bottomNavigationBar;
        assertEquals(3, bar.getNavigationItemIdListSize());
        assertEquals(NavigationTab.HOME, bar.currentTab);
        assertEquals(Screen.Type.HOME, activity.currentScreen);

        activity.findViewById(R.id.bottom_navigation_bar_item_ticket).performClick();
        assertEquals(NavigationTab.TICKET, bar.currentTab);
        assertEquals(Screen.Type.TICKET, activity.currentScreen);
        // the ticket screen opened the ticket library
        assertNotNull(activity.soltaraHelper);

        // the first slot shows HOME while the ticket screen is up, and takes the app home
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        assertEquals(NavigationTab.HOME, bar.currentTab);
        assertEquals(Screen.Type.HOME, activity.currentScreen);

        // From HOME the menu slot opens MENU. Pressed again, it leaves the bar on CLOSE while the
        // screen is back on HOME.
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        assertEquals(Screen.Type.MENU, activity.currentScreen);
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        assertEquals(NavigationTab.CLOSE, bar.currentTab);
        assertEquals(Screen.Type.HOME, activity.currentScreen);
    }
}
