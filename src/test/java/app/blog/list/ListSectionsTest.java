package app.blog.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import com.sun.net.httpserver.HttpServer;
import com.superbeaver.sp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.function.BooleanSupplier;

import analytics.Analytics;
import app.data.ContentCache;
import app.home.BaseListFragment;
import app.home.MenuEventBus;
import app.webview.WebViewFragment;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ListSectionsTest {
    HttpServer server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        ContentCache.instance = null;
        server = Backend.start(0);
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    @After
    public void tearDown() {
        server.stop(0);
    }

    <T extends BaseListFragment> T show(T page, String title) {
        Bundle args = new Bundle();
        args.putString("title_name", title);
        page.setArguments(args);
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, page).commitNow();
        return page;
    }

    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    // taps the row at adapter position 0 and returns the page the web view opened
    String tapFirst(BaseListFragment page) throws InterruptedException {
        page.binding.recyclerView.scrollToPosition(0);
        await(() -> page.binding.recyclerView.findViewHolderForAdapterPosition(0) != null);
        page.binding.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        Fragment top = shown.get(shown.size() - 1);
        assertTrue(top instanceof WebViewFragment);
        return top.getArguments().getString("load_url");
    }

    static boolean logged(String event, String label) {
        for (String e : Analytics.firebaseAnalytics.events) {
            if (e.startsWith(event) && e.contains("label=" + label)) return true;
        }
        return false;
    }

    static int movies(List<?> items, String member) {
        int n = 0;
        for (Object item : items) {
            ContentItem row = (ContentItem) item;
            if (row.content != null && (member == null || member.equals(row.content.categoryName))) n++;
        }
        return n;
    }

    static int entries(List<?> items) {
        int n = 0;
        for (Object item : items) {
            if (((BlogEntryItem) item).entry != null) n++;
        }
        return n;
    }

    @Test
    public void moviesFilterByMemberAutoPlayAsSetAndTapOpensMovie() throws Exception {
        VideoListFragment page = show(new VideoListFragment(), "MOVIE");
        await(() -> page.memberOptions.size() == 2 && movies(page.items, null) == 10);

        page.sortListView.performItemClick(null, 1, 1);
        assertTrue(logged("filter_select", "Member A"));
        await(() -> movies(page.items, null) == 6 && movies(page.items, "Member A") == 6);
        assertEquals("Member A", page.sortTitleView.getText().toString());

        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("movie_auto_play",
                activity.getString(R.string.emtg_settings_movie_auto_play_entries_no_auto_play)).commit();
        page.restartAutoPlay();
        assertFalse(page.adapter.autoPlayEnabled);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("movie_auto_play",
                activity.getString(R.string.emtg_settings_movie_auto_play_entries_auto_play)).commit();
        page.restartAutoPlay();
        assertTrue(page.adapter.autoPlayEnabled);

        assertTrue(tapFirst(page).endsWith("/movie/102"));
    }

    @Test
    public void movieListWithoutHeaderLoadsAndRefreshes() throws Exception {
        VideoListFragment page = show(new VideoListFragment(), activity.getString(R.string.emtg_loop_fragment_video_title));
        await(() -> movies(page.items, null) == 10);
        page.onMenuEvent(MenuEventBus.MenuEvent.REFRESH_VIEW, null, null);
        Thread.sleep(300);
        await(() -> !page.refreshing && movies(page.items, null) == 10);
    }

    @Test
    public void radioPagesIntoItsCacheRefreshesAndTapOpensProgramme() throws Exception {
        RadioFragment page = show(new RadioFragment(), "RADIO");
        await(() -> page.items.size() == 10);
        page.binding.recyclerView.scrollToPosition(9);
        await(() -> page.items.size() == 12);
        assertEquals(12, ContentCache.getInstance().movieList.size());

        page.refreshListener.onRefresh();
        await(() -> !page.refreshing && page.items.size() == 10);
        assertEquals(10, ContentCache.getInstance().movieList.size());
        assertEquals("https://service.example/radio/201", tapFirst(page));
    }

    @Test
    public void blogFiltersByCategoryPagesRefreshesAndTapOpensEntry() throws Exception {
        BlogListFragment page = show(new BlogListFragment(), "BLOG");
        await(() -> page.categoryNames.size() == 3 && entries(page.items) == 10);
        page.binding.recyclerView.scrollToPosition(9);
        await(() -> entries(page.items) == 12);

        page.listView.performItemClick(null, 2, 2);
        assertTrue(logged("sort_select", "Staff"));
        await(() -> entries(page.items) == 4);
        assertEquals(4, ContentCache.getInstance().findBlogEntry("b2").items.size());

        page.refreshListener.onRefresh();
        await(() -> !page.refreshing && entries(page.items) == 4);
        assertEquals("https://service.example/blog/309", tapFirst(page));
    }
}
