/*
 * Drives the app's list sections inside a Robolectric MainActivity against a local backend. Each
 * test adds one page fragment to the main container, waits for its rows to arrive, and then checks
 * paging, filtering, refreshing, auto-play settings, analytics labels and the page a tap opens.
 * setUp clears ContentCache, starts Backend and builds the activity; tearDown stops the server.
 * Helpers poll a condition while idling the main looper, count real rows among placeholder rows,
 * and bind rows straight into adapter holders.
 */
package app.blog.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.squareup.moshi.Moshi;
import com.sun.net.httpserver.HttpServer;
import com.superbeaver.sp.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;

import analytics.Analytics;
import app.data.ContentCache;
import app.home.BaseListFragment;
import app.home.BaseListItem;
import app.home.MenuEventBus;
import app.home.MovieListAdapter;
import app.model.RadioResponse;
import app.model.ShowsResponse;
import app.model.VideoResponse;
import app.webview.WebViewFragment;
import jp.co.jalmevel.emtgapp.activities.MainActivity;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import testsupport.Backend;

@RunWith(RobolectricTestRunner.class)
public class ListSectionsTest {
    HttpServer server;
    MainActivity activity;

    @Before
    public void setUp() throws Exception {
        // Cleared so that rows cached by an earlier test cannot satisfy this test's counts.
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
        // The title goes in under title_name; commitNow runs the add at once, so the page's
        // binding and views exist by the time show returns.
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, page).commitNow();
        return page;
    }

    /**
     * Polls up to 300 times, each time idling the main looper and then sleeping 20 ms, so it waits
     * about six seconds at most. The real sleep gives background loads time to finish, and the
     * idle runs the callbacks they post. The final assert fails the test if the condition never
     * held.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertTrue(done.getAsBoolean());
    }

    // taps the row at adapter position 0, once laid out with the list's latest rows, and returns
    // the page the web view opened
    String tapFirst(BaseListFragment page) throws InterruptedException {
        RecyclerView list = page.binding.recyclerView;
        // Scrolling to the top first keeps row 0 attached even after paging moved the list further
        // down.
        list.scrollToPosition(0);
        // Waiting until no layout or adapter update is pending means the holder found is bound to
        // the current rows, not to rows from before a filter or refresh.
        await(() -> !list.isLayoutRequested() && !list.hasPendingAdapterUpdates() && list.findViewHolderForAdapterPosition(0) != null);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        // Idling runs the fragment transaction that the click posts, before the fragment list is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        List<Fragment> shown = activity.getSupportFragmentManager().getFragments();
        // The last fragment in the manager's list is taken to be the page that was just opened.
        Fragment top = shown.get(shown.size() - 1);
        assertTrue(top instanceof WebViewFragment);
        return top.getArguments().getString("load_url");
    }

    static boolean logged(String event, String label) {
        // Each recorded event is a string: a match needs the event name at its start and
        // label=<label> anywhere in it.
        for (String e : Analytics.firebaseAnalytics.events) {
            if (e.startsWith(event) && e.contains("label=" + label)) return true;
        }
        return false;
    }

    /**
     * Counts only rows that carry content, so a row with null content adds nothing; with a member,
     * it counts only rows whose categoryName equals it. Every item must be a ContentItem, or the
     * cast throws.
     */
    static int movies(List<?> items, String member) {
        int n = 0;
        for (Object item : items) {
            ContentItem row = (ContentItem) item;
            if (row.content != null && (member == null || member.equals(row.content.categoryName))) n++;
        }
        return n;
    }

    /**
     * Counts rows with a non-null entry; as in movies, any other item type fails the cast.
     */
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
        // The first page gives 10 movies and two member options.
        await(() -> page.memberOptions.size() == 2 && movies(page.items, null) == 10);
        // the loading row gives way to the next page's movies
        page.loadMore();
        page.startLoading();
        await(() -> movies(page.items, null) == 12);
        assertEquals(12, page.items.size());

        // Choosing position 1 of the sort list logs filter_select with its label and reloads only
        // that member's movies, 6 of them.
        page.sortListView.performItemClick(null, 1, 1);
        assertTrue(logged("filter_select", "Member A"));
        await(() -> movies(page.items, null) == 6 && movies(page.items, "Member A") == 6);
        assertEquals("Member A", page.sortTitleView.getText().toString());

        // Saving no_auto_play and then restarting must turn the adapter's auto-play off, and
        // saving auto_play turns it back on, so each restart reads the preference again.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("movie_auto_play",
                activity.getString(R.string.emtg_settings_movie_auto_play_entries_no_auto_play)).commit();
        page.restartAutoPlay();
        assertFalse(page.adapter.autoPlayEnabled);
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("movie_auto_play",
                activity.getString(R.string.emtg_settings_movie_auto_play_entries_auto_play)).commit();
        page.restartAutoPlay();
        assertTrue(page.adapter.autoPlayEnabled);

        // After the filter, row 0 is movie 102.
        assertTrue(tapFirst(page).endsWith("/movie/102"));

        // a page restored with Member A selected names it once the members arrive
        VideoListFragment restored = new VideoListFragment();
        // The filtered page's saved state is placed into a new page before it is shown. Its title
        // names Member A only after the member list has loaded, which is why it is awaited.
        restored.setInitialSavedState(activity.getSupportFragmentManager().saveFragmentInstanceState(page));
        show(restored, "MOVIE");
        await(() -> "Member A".equals(restored.sortTitleView.getText().toString()));
    }

    @Test
    public void homePlaysWhileShownAndStopsWhenHidden() throws Exception {
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("movie_auto_play",
                activity.getString(R.string.emtg_settings_movie_auto_play_entries_auto_play)).commit();
        HomeFragment page = show(new HomeFragment(), "HOME");
        // The preference was saved before the page was shown, so the page must create a player and
        // set it to play by itself.
        await(() -> page.videoAdapter.player != null && page.videoAdapter.player.exoPlayer.getPlayWhenReady());
        // Hiding the page pauses by clearing playWhenReady, and showing it again sets
        // playWhenReady back.
        page.onPageVisible(false);
        assertFalse(page.videoAdapter.player.exoPlayer.getPlayWhenReady());
        page.onPageVisible(true);
        assertTrue(page.videoAdapter.player.exoPlayer.getPlayWhenReady());
    }

    @Test
    public void movieListWithoutHeaderLoadsAndRefreshes() throws Exception {
        VideoListFragment page = show(new VideoListFragment(), activity.getString(R.string.emtg_loop_fragment_video_title));
        await(() -> movies(page.items, null) == 10);
        // The 300 ms sleep lets the refresh begin first, so the await cannot pass on the rows and
        // flag that were there before it.
        page.onMenuEvent(MenuEventBus.MenuEvent.REFRESH_VIEW, null, null);
        Thread.sleep(300);
        await(() -> !page.refreshing && movies(page.items, null) == 10);
    }

    static <T> T parse(Class<T> type, String json) throws IOException {
        // Builds a plain Moshi each time and parses the JSON into the given type.
        return new Moshi.Builder().build().adapter(type).fromJson(json);
    }

    static RadioResponse.RadioItemData radio(String title, String category) throws IOException {
        // The title is pasted in raw, so callers pass it already quoted, such as "A", or the bare
        // word null for an item with no title.
        return new RadioResponse.RadioItemData(parse(EmtgMovieResponse.class,
                "{\"title\": " + title + ", \"category_name\": \"" + category + "\"}"));
    }

    // binds the rows in turn into one holder of the view type and returns its view
    static View rebind(MovieListAdapter adapter, int viewType, BaseListItem... rows) {
        adapter.columns = 1;
        adapter.setItems(new ArrayList<>(Arrays.asList(rows)));
        // A single holder gets created, and every row is bound into it in order, as a recycled
        // view would be, so whatever an earlier row set must be undone by a later one.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(adapter.context), viewType);
        for (int i = 0; i < rows.length; i++) adapter.onBindViewHolder(holder, i);
        return holder.itemView;
    }

    @Test
    public void reboundRowsShowTheirOwnCategoryAndKeepNoEarlierTap() throws Exception {
        LayoutInflater inflater = activity.getLayoutInflater();
        // The first row has an empty category and the second has one, so after the rebind the
        // category label must be visible.
        View row = rebind(new ContentCardAdapter(activity, inflater), 1,
                new RadioItem(radio("\"A\"", ""), 1, 1), new RadioItem(radio("\"B\"", "Radio"), 2, 1));
        assertEquals(View.VISIBLE, row.findViewById(R.id.category_name).getVisibility());
        // Same check for MovieAdapter, whose haihun view must be visible for a row that has a
        // category.
        row = rebind(new MovieAdapter(activity, inflater), 1,
                new ContentItem(radio("\"A\"", ""), 1, 1), new ContentItem(radio("\"B\"", "Member A"), 2, 1));
        assertEquals(View.VISIBLE, row.findViewById(R.id.haihun).getVisibility());

        // Each pair binds a row with a title and then one without: a null title, a news item
        // parsed from {}, or a video row with a null item. The holder must end up with no click
        // listener.
        assertFalse(rebind(new ContentCardAdapter(activity, inflater), 1,
                new RadioItem(radio("\"A\"", ""), 1, 1), new RadioItem(radio("null", ""), 2, 1)).hasOnClickListeners());
        assertFalse(rebind(new ShowsAdapter(activity, inflater), 1,
                new NewsListItem(new ShowsResponse.ShowItem(parse(EmtgNewsResponse.class, "{\"title\": \"A\"}")), 1, 1),
                new NewsListItem(new ShowsResponse.ShowItem(parse(EmtgNewsResponse.class, "{}")), 2, 1)).hasOnClickListeners());
        assertFalse(rebind(new VideoListAdapter(activity, inflater), 1,
                new VideoListItem(new VideoResponse.VideoItem(parse(EmtgTopResponse.class, "{\"title\": \"A\"}")), 1, 1),
                new VideoListItem(null, 2, 1)).hasOnClickListeners());
    }

    @Test
    public void liveListEndsAtAnEmptyPageAndStillRefreshes() throws Exception {
        LiveListFragment page = show(new LiveListFragment(), "LIVE");
        await(() -> page.items.size() == 10);
        // Scrolling to row 9 of the first 10 loads the second page, which brings 2 more rows.
        page.binding.recyclerView.scrollToPosition(9);
        await(() -> page.items.size() == 12);
        // the third page is empty: its load ends with the rows kept, and a refresh still runs
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        await(() -> !page.loadingMore);
        // After the empty page, startLoading must still start a load, and the 12 rows stay.
        assertTrue(page.startLoading());
        await(() -> !page.loadingMore);
        assertEquals(12, page.items.size());
        // A pull refresh reloads from the first page, giving 10 rows again.
        page.refreshListener.onRefresh();
        await(() -> !page.refreshing && page.items.size() == 10);
    }

    @Test
    public void radioPagesIntoItsCacheRefreshesAndTapOpensProgramme() throws Exception {
        RadioFragment page = show(new RadioFragment(), "RADIO");
        await(() -> page.items.size() == 10);
        page.binding.recyclerView.scrollToPosition(9);
        await(() -> page.items.size() == 12);
        // Radio rows are also kept in ContentCache.movieList, which grows to 12 with paging and
        // drops back to 10 on refresh.
        assertEquals(12, ContentCache.getInstance().movieList.size());

        page.refreshListener.onRefresh();
        await(() -> !page.refreshing && page.items.size() == 10);
        assertEquals(10, ContentCache.getInstance().movieList.size());
        // Row 0 after the refresh opens programme 201.
        assertEquals("https://service.example/radio/201", tapFirst(page));
    }

    @Test
    public void blogFiltersByCategoryPagesRefreshesAndTapOpensEntry() throws Exception {
        BlogListFragment page = show(new BlogListFragment(), "BLOG");
        // The first load gives three category names and ten entries; scrolling to row 9 adds two
        // more.
        await(() -> page.categoryNames.size() == 3 && entries(page.items) == 10);
        page.binding.recyclerView.scrollToPosition(9);
        await(() -> entries(page.items) == 12);

        // Position 2 of the category list is Staff: picking it logs sort_select and narrows the
        // list to 4 entries, which the cache keeps under blog key b2.
        page.listView.performItemClick(null, 2, 2);
        assertTrue(logged("sort_select", "Staff"));
        await(() -> entries(page.items) == 4);
        assertEquals(4, ContentCache.getInstance().findBlogEntry("b2").items.size());

        page.refreshListener.onRefresh();
        // The refresh keeps the chosen category, so there are still 4 entries, and row 0 opens
        // entry 309.
        await(() -> !page.refreshing && entries(page.items) == 4);
        assertEquals("https://service.example/blog/309", tapFirst(page));
    }
}
