/*
 * Robolectric tests of the menu screen, run against a local HTTP backend started for each test.
 * Before each test, start() fetches the menu list from that backend and stores it in AppIdentity,
 * flagged for reload. It then builds MainActivity, dismisses the splash, opens the menu tab and
 * waits until the menu has cleared the reload flag. The helpers until, openMenu, tile, tap and
 * topUrl drive the UI and read the URL of the top web page, and the tests check tiles, logo,
 * badge, scanner, network recovery and settings through them. The activity and menu fields are
 * shared by the helpers, so openMenu must run again after any tap that leaves the menu.
 */
package app.menu;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.GradientDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.preference.ListPreference;
import androidx.recyclerview.widget.RecyclerView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.sun.net.httpserver.HttpServer;
import com.superbeaver.sp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import app.config.AppIdentity;
import app.home.BaseListFragment;
import app.home.LoopPageFragment;
import app.home.PageFragment;
import app.model.MenuData;
import app.splash.SplashFragment;
import app.webview.WebViewFragment;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMenuResponse;
import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;
import jp.soltara.tixpluslib.helper.ReplaceTicketBaseFragment;
import testsupport.Backend;
import x9.Screen;

@RunWith(RobolectricTestRunner.class)
public class MenuFragmentTest {
    /**
     * Started on a free port before each test and stopped after it; a test that stops it to go
     * offline must assign the restarted server here so stop() closes the live one.
     */
    HttpServer server;
    EMTGApplication app;
    MainActivity activity;
    MenuFragment menu;

    @Before
    public void start() throws Exception {
        // Port 0 lets the system pick a free port; tests read the chosen one back from
        // server.getAddress().
        server = Backend.start(0);
        app = (EMTGApplication) RuntimeEnvironment.getApplication();
        // the splash's menu for the home pager, marked for the menu screen to load again
        AppIdentity.setMenuData(new MenuData(app.getService().api.getMenuList("1.3.0", AppIdentity.getAid(),
                AppIdentity.INSTANCE.hashedUid, "", "174", "156", "3", "1").blockingFirst()), true);
        // setup() takes the activity through create, start and resume, so the splash is already
        // running when it returns.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.dismissSplash();
        openMenu();
        // setMenuData above flagged the menu for reload, so waiting for the flag to drop means the
        // menu has rebuilt its lists before any tile is read by position.
        until(() -> !AppIdentity.INSTANCE.reloadMenu);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    /**
     * Each round runs the main looper's tasks due within 50 ms of its clock, then sleeps 20 ms of
     * real time so work on other threads, such as HTTP calls, can post back; it stops once done is
     * true or 30 s have passed.
     */
    static void until(BooleanSupplier done) throws InterruptedException {
        // by real time, with room for a loaded machine
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        // The condition is checked once more so that a timeout fails the test here rather than at
        // a later, less clear assertion.
        assertTrue(done.getAsBoolean());
    }

    /**
     * Clicks the menu item of the bottom bar and idles so the fragment transaction is committed,
     * then reads the menu fragment again so later assertions use the one now on screen.
     */
    void openMenu() {
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        menu = (MenuFragment) activity.findScreenFragment(Screen.Type.MENU);
    }

    View tile(RecyclerView list, int position) {
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, so asking
        // for such a position throws a NullPointerException here.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    void tap(RecyclerView list, int position) {
        // The click goes to the tile's inner menu_list_item_view, and the idle lets any navigation
        // it starts commit before the caller checks the result.
        tile(list, position).findViewById(R.id.menu_list_item_view).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    String topUrl() {
        Fragment top = activity.topPage();
        // Gives the load_url argument only when the top page is a WebViewFragment and null
        // otherwise, so comparing a non-web top page with a URL fails as a mismatch.
        return top instanceof WebViewFragment ? top.getArguments().getString("load_url") : null;
    }

    @Test
    public void menuShowsTheMenuAndEachTileActs() {
        RecyclerView primary = menu.binding.primaryRecyclerView, secondary = menu.binding.secondaryRecyclerView;
        // 7 tiles, a spacer and the Q&A link, the closing spacer; 2 members' tiles, a spacer and
        // their link, the 11 rows of fixed entries
        assertEquals(10, menu.primaryAdapter.getItemCount());
        // Secondary rows: member tiles at 0 and 1, spacer at 2, link at 3, fixed rows 4 to 14, so
        // 2 + 1 + 1 + 11 = 15; the later taps on 6, 7 and 10 fall in the fixed rows.
        assertEquals(15, menu.secondaryAdapter.getItemCount());
        assertEquals("NEWS", ((TextView) tile(primary, 1).findViewById(R.id.menu_list_main_item_category)).getText());

        // Tile 1 is the NEWS tile; tapping it leaves the menu for HOME with the pager on page 1,
        // and the header logo then brings the pager back to page 0.
        tap(primary, 1);
        assertEquals(Screen.Type.HOME, activity.currentScreen);
        assertEquals(1, activity.getLoopPageFragment().currentPosition);
        openMenu();
        menu.binding.headerLayout.findViewById(R.id.logo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, activity.getLoopPageFragment().currentPosition);

        openMenu();
        // Primary tiles sit at 0 to 6, so 6 is the last tile; it opens a web page while the
        // current screen stays HOME.
        tap(primary, 6);
        assertEquals("https://sp.artist.example/goods/", topUrl());
        assertEquals(Screen.Type.HOME, activity.currentScreen);

        openMenu();
        // With 7 tiles at 0 to 6 and the spacer at 7, position 8 is the Q&A link.
        tap(primary, 8);
        assertEquals("https://sp.artist.example/qa/", topUrl());
        // Back pops the web page so the menu is on top again, which lets the next tap reuse the
        // same bindings without calling openMenu.
        activity.onBackPressed();
        tap(secondary, 3);
        assertEquals("https://sp.artist.example/talk/", topUrl());
        activity.onBackPressed();
        tap(secondary, 10);
        assertEquals("https://sp.artist.example/feature/terms", topUrl());
        activity.onBackPressed();
        tap(secondary, 7);
        assertTrue(activity.topPage() instanceof SettingsFragment);
    }

    static EmtgMenuResponse section(String name, String order) {
        // Builds a menu entry from a name and an order; the same order string fills two of the
        // constructor's arguments and every other argument is fixed.
        return new EmtgMenuResponse(name, "media/icon.png", "0", "0", "1", order, "1", order, "1", "");
    }

    @Test
    public void tilesAndLogoOpenTheirSectionsInTheMenusHomeOrder() throws Exception {
        // the phone permissions granted, so the splash loads the menu
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_PHONE_NUMBERS,
                Manifest.permission.POST_NOTIFICATIONS);
        // A second MainActivity replaces the one built in start(), this time with the phone
        // permissions granted just above.
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        SplashFragment splash = (SplashFragment) activity.getSupportFragmentManager().findFragmentById(R.id.splash_layer);
        // Waits for the splash to finish its own menu load before the menu data is replaced below.
        until(() -> splash.menuLoaded);
        // the server's home order is not the sections' own: MOVIE, HOME, NEWS
        AppIdentity.setMenuData(new MenuData(Arrays.asList(section("MOVIE", "1"), section("HOME", "2"), section("NEWS", "3"))), false);
        activity.dismissSplash();
        openMenu();
        LoopPageFragment loop = activity.getLoopPageFragment();
        // Tile 2 is the third section in the server's order, so it must be NEWS. The logo must
        // then pick HOME even though HOME is second in that order.
        tap(menu.binding.primaryRecyclerView, 2);
        assertEquals(LoopPageFragment.Section.NEWS, loop.sections.get(loop.currentPosition));
        openMenu();
        menu.binding.headerLayout.findViewById(R.id.logo).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(LoopPageFragment.Section.HOME, loop.sections.get(loop.currentPosition));
    }

    static boolean showsRows(LoopPageFragment loop) {
        // Finds the list fragment of the pager's current page and reports true only if the page
        // has a host, its adapter has items and its RecyclerView has at least one child laid out.
        BaseListFragment list = (BaseListFragment) ((PageFragment<?>) loop.fragments.get(loop.currentPosition)).host;
        return list != null && list.adapter.getItemCount() > 0 && list.binding.recyclerView.getChildCount() > 0;
    }

    @Test
    public void sectionsSeveralPagesAwayShowTheirRowsWithNoTouch() throws Exception {
        LoopPageFragment loop = activity.getLoopPageFragment();
        // from HOME, the pager's long jumps to BLOG and back by the logo
        tap(menu.binding.primaryRecyclerView, 5);
        assertEquals(LoopPageFragment.Section.BLOG, loop.sections.get(loop.currentPosition));
        until(() -> showsRows(loop));
        openMenu();
        menu.binding.headerLayout.findViewById(R.id.logo).performClick();
        until(() -> showsRows(loop));
    }

    @Test
    public void noticeIconClearsTheBadge() {
        ((MenuHost.PushHandler) app.pushCallback).host.setPushReceived(true);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(menu.headerBinding.iconView.isSelected());
        // the badge shows the dot only while the push is unread
        assertTrue(menu.headerBinding.iconView.getBackground().getCurrent() instanceof GradientDrawable);

        // Tapping the header must clear the selection and the dot, store false under
        // push_notification_incoming and open the notice page. The default of true in the read
        // makes a key that was never written fail.
        menu.headerBinding.getRoot().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(menu.headerBinding.iconView.isSelected());
        assertFalse(menu.headerBinding.iconView.getBackground().getCurrent() instanceof GradientDrawable);
        assertFalse(menu.prefs.getBooleanPref("push_notification_incoming", true));
        assertEquals("https://sp.artist.example/notice", topUrl());
    }

    BarcodeCallback scanner() {
        ScannerFragment scanner = (ScannerFragment) activity.topPage();
        // Reads the barcode view's private callback field by reflection, so tests can feed decoded
        // results straight to the scanner without a camera.
        return ReflectionHelpers.getField(scanner.binding.barcodeView.getBarcodeView(), "callback");
    }

    @Test
    public void cameraAllowedOpensTheScanner() {
        // Row 6 is the scanner row; without the camera permission the menu stays on top after the
        // tap.
        tap(menu.binding.secondaryRecyclerView, 6);
        assertTrue(activity.topPage() instanceof MenuFragment);
        // the user allows the camera the tap asked for
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        // Robolectric grants the permission but does not call back, so the result is passed in
        // directly with request code 4.
        menu.onRequestPermissionsResult(4, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_GRANTED});
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(activity.topPage() instanceof ScannerFragment);
    }

    @Test
    public void scannerHandlesEachKindOfUrl() {
        // The camera is granted first, so the tap opens the scanner at once.
        shadowOf(app).grantPermissions(Manifest.permission.CAMERA);
        tap(menu.binding.secondaryRecyclerView, 6);
        BarcodeCallback callback = scanner();

        // A link to an outside site must start an ACTION_VIEW intent instead of opening inside the
        // app.
        callback.barcodeResult(new BarcodeResult(new Result("https://other.example/", null, null, BarcodeFormat.QR_CODE), null));
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());
        // A ticket address in the app's scheme must start a modal activity whose class name ends
        // in TicketModalActivity and that carries the address in intent_extra_url.
        callback.barcodeResult(new BarcodeResult(new Result("superbeaver://ticket/A1", null, null, BarcodeFormat.QR_CODE), null));
        Intent modal = shadowOf(activity).getNextStartedActivity();
        assertEquals("superbeaver://ticket/A1", modal.getStringExtra("intent_extra_url"));
        assertTrue(modal.getComponent().getClassName().endsWith("TicketModalActivity"));

        // An address in the app's scheme whose path holds a web URL must open that URL in the
        // app's web view.
        callback.barcodeResult(new BarcodeResult(new Result("superbeaver://web/https://sp.artist.example/live/", null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://sp.artist.example/live/", topUrl());
        // back from the scanned page returns to the menu
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(menu, activity.topPage());
        // The scanner is opened again because the scanned page closed it; a link on the app's own
        // site must also open in the web view.
        tap(menu.binding.secondaryRecyclerView, 6);
        scanner().barcodeResult(new BarcodeResult(new Result("https://sp.artist.example/news/", null, null, BarcodeFormat.QR_CODE), null));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://sp.artist.example/news/", topUrl());
    }

    void network(boolean connected) {
        ConnectivityManager manager = app.getSystemService(ConnectivityManager.class);
        // Sets the active network to a connected Wi-Fi NetworkInfo, or to null for offline.
        shadowOf(manager).setActiveNetworkInfo(connected ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED) : null);
        // Broadcasting CONNECTIVITY_ACTION lets the app's receivers read the new state; the idle
        // delivers the broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
    }

    Fragment ticketLibraryPage() {
        // Searches only the activity's top-level fragments, not child fragments, and returns the
        // first ReplaceTicketBaseFragment or null if there is none.
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof ReplaceTicketBaseFragment) return fragment;
        }
        return null;
    }

    @Test
    public void networkComingBackReloadsTheMenuAndTheTicketScreen() throws Exception {
        // Opening the ticket tab creates the ticket page, whose instance is kept so the test can
        // later check that it has been replaced.
        activity.findViewById(R.id.bottom_navigation_bar_item_ticket).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Fragment ticketPage = ticketLibraryPage();
        activity.selectTab(CustomBottomNavigationViewBar.NavigationTab.MENU);
        // the menu loaded while offline
        int port = server.getAddress().getPort();
        server.stop(0);
        network(false);
        // A new presenter makes the menu load again while the server is stopped and the network is
        // reported offline.
        menu.createPresenter();
        until(() -> menu.identified);
        // the Q&A link shown before still opens
        tap(menu.binding.primaryRecyclerView, 8);
        assertEquals("https://sp.artist.example/qa/", topUrl());
        activity.onBackPressed();

        server = Backend.start(port);
        network(true);
        // Once the network is reported back, the test waits for the identified flag to drop, then
        // expects the full primary list of 10 and a new ticket page instance.
        until(() -> !menu.identified);
        assertEquals(10, menu.primaryAdapter.getItemCount());
        assertTrue(ticketLibraryPage() != null && ticketLibraryPage() != ticketPage);
    }

    @Test
    public void settingsChoiceChangesMovieAutoPlay() throws Exception {
        activity.selectPage(0);
        PageFragment<?> page = (PageFragment<?>) activity.getLoopPageFragment().fragments.get(0);
        // The page host exists only after the pager has built page 0, so the list is read after
        // this wait.
        until(() -> page.host != null);
        BaseListFragment list = (BaseListFragment) page.host;
        openMenu();
        tap(menu.binding.secondaryRecyclerView, 7);
        ListPreference choice = ((SettingsFragment) activity.topPage()).findPreference("movie_auto_play");

        // Each setting change is followed by restartAutoPlay by hand, and the adapter flag must
        // follow the chosen entry.
        choice.setValue(activity.getString(R.string.emtg_settings_movie_auto_play_entries_auto_play));
        list.restartAutoPlay();
        assertTrue(list.adapter.autoPlayEnabled);
        choice.setValue(activity.getString(R.string.emtg_settings_movie_auto_play_entries_no_auto_play));
        list.restartAutoPlay();
        assertFalse(list.adapter.autoPlayEnabled);
    }
}
