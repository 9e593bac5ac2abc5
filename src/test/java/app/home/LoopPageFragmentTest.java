/*
 * Tests MainActivity's looping section pager against a local backend. Before each test the menu is
 * fetched from the backend and set as the pager's sections; then the activity is built, its splash
 * is dismissed, and setup waits for the first section's page. Tests move between sections by arrow
 * taps, drags, selectPage and switch events, and then check the header titles, paging, refresh,
 * the pages that taps open, movie auto-play, and analytics events. The server stops after each
 * test.
 */
package app.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.Player;
import com.sun.net.httpserver.HttpServer;
import com.superbeaver.sp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.net.URL;

import java.time.Duration;
import java.util.Scanner;
import java.util.function.BooleanSupplier;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import analytics.Analytics;
import analytics.AnalyticsTracker;
import analytics.SwitchEvent;

import app.blog.list.HomeFragment;
import app.blog.list.PhotoDetailFragment;
import app.config.AppIdentity;
import app.model.MenuData;
import app.webview.WebViewFragment;
import jp.co.jalmevel.emtgapp.EMTGApplication;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import testsupport.Backend;
import x9.Screen;

@RunWith(RobolectricTestRunner.class)
public class LoopPageFragmentTest {
    HttpServer server;
    MainActivity activity;
    LoopPageFragment loop;

    @Before
    public void start() throws Exception {
        server = Backend.start(0);
        EMTGApplication app = (EMTGApplication) RuntimeEnvironment.getApplication();
        // the menu the splash loads: the pager's sections
        AppIdentity.setMenuData(new MenuData(app.getService().api.getMenuList("1.3.0", AppIdentity.getAid(),
                AppIdentity.INSTANCE.hashedUid, "", "174", "156", "3", "1").blockingFirst()), false);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        activity.dismissSplash();
        loop = activity.getLoopPageFragment();
        until(() -> page(0) != null);
    }

    @After
    public void stop() {
        server.stop(0);
    }

    static void until(BooleanSupplier done) throws InterruptedException {
        // by real time: a run's first player preparation is slow on a loaded machine
        for (long end = System.currentTimeMillis() + 30000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    BaseListFragment page(int position) {
        // Each pager fragment is a PageFragment whose host is the section's list page; callers
        // wait for it to be non-null before using it.
        return (BaseListFragment) ((PageFragment<?>) loop.fragments.get(position)).host;
    }

    /**
     * Sends the pager's first child a down at x 250, five moves spread over dx, and an up at 60
     * ms. A negative dx drags left and goes on to the next section, a positive one to the
     * previous.
     */
    void swipe(float dx) {
        View list = loop.binding.pager.getChildAt(0);
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 250, 100, 0));
        for (int i = 1; i <= 5; i++) {
            list.dispatchTouchEvent(MotionEvent.obtain(t, t + 10 * i, MotionEvent.ACTION_MOVE, 250 + dx * i / 5, 100, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_UP, 250 + dx, 100, 0));
    }

    String center() {
        return loop.binding.header.centerTitle.getText().toString();
    }

    @Test
    public void homeListShowsTheTopList() throws Exception {
        until(() -> page(0) != null && page(0).adapter.getSize() == 10);
        HomeFragment home = (HomeFragment) page(0);
        assertEquals("Top movie", home.bannerItems.get(0).title);
        assertEquals("HOME", center());
    }

    @Test
    public void arrowsAndDragsMoveBetweenSectionsAndWrap() throws Exception {
        // One right arrow moves from HOME to position 1, and HOME becomes the previous title.
        loop.binding.header.rightArrowButton.performClick();
        until(() -> loop.currentPosition == 1);
        assertEquals("NEWS", center());
        assertEquals("HOME", loop.binding.header.prevTitle.getText().toString());
        // Two left taps from position 1 pass HOME and wrap to the last section, position 7, so the
        // menu has eight sections.
        loop.binding.header.leftArrowButton.performClick();
        loop.binding.header.leftArrowButton.performClick();
        until(() -> loop.currentPosition == 7 && loop.binding.pager.getScrollState() == 0);
        assertEquals("BLOG", center());
        // a drag past the last section goes on to the first; a swipe to the next
        swipe(-200);
        until(() -> loop.currentPosition == 0);
        assertEquals("HOME", center());
        swipe(-200);
        until(() -> loop.currentPosition == 1);
        assertEquals("NEWS", center());
        // selectPage jumps straight to a section without stepping through those in between.
        activity.selectPage(3);
        until(() -> loop.currentPosition == 3);
        assertEquals("MEDIA", center());
    }

    /**
     * Shared by the news and live sections: the first page has 10 rows, and scrolling to row 9
     * loads 2 more.
     */
    void loadsPagesAndRefreshes(int position) throws Exception {
        loop.scrollToPage(position);
        until(() -> page(position) != null && page(position).adapter.getSize() == 10);
        BaseListFragment list = page(position);
        list.binding.recyclerView.scrollToPosition(9);
        until(() -> list.adapter.getSize() == 12);
        // a tap on the section title reloads from the first page
        loop.binding.header.centerButton.performClick();
        until(() -> list.adapter.getSize() == 10 && !list.refreshing);
    }

    @Test
    public void newsListLoadsPagesAndRefreshes() throws Exception {
        loadsPagesAndRefreshes(1);
    }

    @Test
    public void liveListLoadsPagesAndRefreshes() throws Exception {
        loadsPagesAndRefreshes(2);
    }

    void tapHomeRow(int position) throws Exception {
        until(() -> page(0) != null && page(0).adapter.getSize() == 10);
        page(0).binding.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void tapOnAnItemOpensIt() throws Exception {
        tapHomeRow(0);
        // Home row 0 opens movie 1 in a web view.
        until(() -> activity.topPage() instanceof WebViewFragment);
        assertTrue(activity.topPage().getArguments().toString().contains("https://service.example/movie/1"));
    }

    @Test
    public void tapOnANewsRowShowsItsPageFromTheBackend() throws Exception {
        loop.scrollToPage(1);
        until(() -> page(1) != null && page(1).adapter.getSize() == 10);
        page(1).binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> activity.topPage() instanceof WebViewFragment);
        String url = activity.topPage().getArguments().getString("load_url");
        // The opened URL must point at the local backend's news path; group 1 captures the news
        // id.
        Matcher id = Pattern.compile("http://127\\.0\\.0\\.1:\\d+/news/(\\d+)").matcher(url);
        assertTrue(url, id.matches());
        // Reads the whole response (\A delimiter) to check that the backend serves that item's
        // page.
        String page = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A").next();
        assertTrue(page.contains("<h3>News " + id.group(1) + "</h3>") && page.contains("About News " + id.group(1) + "."));
        // with an empty domain saved in the developer screen, the built-in one
        activity.onBackPressed();
        activity.getSharedPreferences("EmtgPreferences", 0).edit().putString("NPF_DOMAIN", "").commit();
        page(1).binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        until(() -> activity.topPage() instanceof WebViewFragment);
        // The URL now starts with the built-in api_domain resource but keeps the same news id.
        assertEquals(activity.getString(R.string.api_domain) + "/news/" + id.group(1), activity.topPage().getArguments().getString("load_url"));
    }

    @Test
    public void aDragSwitchIsLoggedAndTheTitlesSettleInPlace() throws Exception {
        loop.scrollToPage(1);
        until(() -> loop.currentPosition == 1 && loop.binding.pager.getScrollState() == 0);
        // Clearing earlier events leaves only this drag's switch to check.
        Analytics.firebaseAnalytics.events.clear();
        swipe(200);
        until(() -> loop.currentPosition == 0 && loop.binding.pager.getScrollState() == 0);
        assertTrue(Analytics.firebaseAnalytics.events.stream().anyMatch(e -> e.startsWith("section_switch")
                && e.contains("from=NEWS") && e.contains("to=HOME") && e.contains("button=false")));
        // Titles shifted during the drag must end at zero offset.
        assertEquals(0f, loop.binding.header.centerTitle.getTranslationY(), 0f);
        assertEquals(0f, loop.binding.header.nextTitle.getTranslationY(), 0f);
    }

    void autoPlay(int entry) {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("movie_auto_play", activity.getString(entry)).commit();
    }

    @Test
    public void movieSectionPlaysTheBackendsMovieAsSetAndTheMenuStopsIt() throws Exception {
        autoPlay(R.string.emtg_settings_movie_auto_play_entries_auto_play);
        // the menu's MOVIE tile, on the section's first visit
        activity.selectPage(6);
        // Waits until the player exists and is READY, which is slow on the first preparation.
        until(() -> page(6) != null && page(6).adapter.player != null && page(6).adapter.player.exoPlayer != null
                && page(6).adapter.player.exoPlayer.getPlaybackState() == Player.STATE_READY);
        ExoPlayer player = page(6).adapter.player.exoPlayer;
        assertTrue(player.getCurrentMediaItem().localConfiguration.uri.toString().endsWith("/media/movie.mp4"));
        assertTrue(player.getPlayWhenReady());
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> (l.msg + l.throwable).contains("InaccessibleObjectException")));

        // Opening the menu pauses playback at once.
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        assertFalse(player.getPlayWhenReady());
        // auto-play set off while the menu is up; closing it comes back to a page that does not play
        autoPlay(R.string.emtg_settings_movie_auto_play_entries_no_auto_play);
        // The second tap closes the menu and returns to HOME, where the page now has auto-play off
        // and holds no player.
        activity.findViewById(R.id.bottom_navigation_bar_item_menu).performClick();
        assertEquals(Screen.Type.HOME, activity.currentScreen);
        assertFalse(page(6).adapter.autoPlayEnabled);
        assertNull(page(6).adapter.player);
        // played again after a refresh dropped the cached players, the player is released again
        autoPlay(R.string.emtg_settings_movie_auto_play_entries_auto_play);
        // Release, restart, release: a player made by the restart must also be freed, leaving no
        // player.
        page(6).adapter.releasePlayers();
        page(6).restartAutoPlay();
        page(6).adapter.releasePlayers();
        assertNull(page(6).adapter.player);
    }

    @Test
    public void aSwitchEventBeforeThePageIsMadeAndAShorterMenu() throws Exception {
        // section switches to pages not made yet
        AnalyticsTracker.instance.track(new SwitchEvent("BLOG"));
        assertEquals(7, loop.currentPosition);
        AnalyticsTracker.instance.track(new SwitchEvent("NEWS"));
        assertEquals(1, loop.currentPosition);
        until(() -> page(1) != null);
        // the menu reloaded with HOME alone
        AppIdentity.setMenuData(MenuData.createDefault(), true);
        loop.onFocusChanged(true);
        assertEquals(1, loop.binding.pager.getAdapter().getItemCount());
        until(() -> page(0) != null && "HOME".equals(center()));
    }

    @Test
    public void tapOnAGalleryOpensItsPhotos() throws Exception {
        // Home row 1 is a gallery, and its PhotoDetailFragment receives the gallery's 3 images.
        tapHomeRow(1);
        until(() -> activity.topPage() instanceof PhotoDetailFragment);
        assertEquals(3, ((PhotoDetailFragment) activity.topPage()).images.size());
    }
}
