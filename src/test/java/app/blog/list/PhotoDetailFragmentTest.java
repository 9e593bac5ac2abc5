/*
 * Exercises the photo post screen inside MainActivity. A PageHost in the main container shows a
 * PhotoDetailFragment, and a tap on a tile opens ViewerFragment in the wide over-layer. Going back
 * removes the viewer and leaves the grid scrolled to the photo last viewed. The second test opens
 * a post with empty arguments, closes it, and checks that the grid then takes no part in tracked
 * analytics events.
 */
package app.blog.list;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Bundle;
import android.os.Looper;

import androidx.fragment.app.FragmentManager;

import com.superbeaver.sp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;

import analytics.AnalyticsEvent;
import analytics.AnalyticsTracker;
import app.home.PageHost;
import jp.co.jalmevel.emtgapp.activities.MainActivity;

@RunWith(RobolectricTestRunner.class)
public class PhotoDetailFragmentTest {
    @Test
    public void tileOpensViewerAndPagingBackScrollsTheGrid() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        FragmentManager manager = activity.getSupportFragmentManager();
        PageHost home = new PageHost();
        manager.beginTransaction().add(R.id.main_container, home).commitNow();

        ArrayList<StringPair> images = new ArrayList<>();
        // Forty entries whose paths point at no file: only their count and positions matter.
        for (int i = 0; i < 40; i++) {
            images.add(new StringPair("file:///none/" + i + ".png", "photo " + i));
        }
        Bundle args = new Bundle();
        args.putString("photo_detail_title", "Gallery");
        args.putString("photo_detail_date", "2024-05-06 10:00:00");
        args.putSerializable("photo_detail_images", images);
        PhotoDetailFragment detail = new PhotoDetailFragment();
        detail.setArguments(args);
        home.showFragment(detail, true);
        shadowOf(Looper.getMainLooper()).idle();
        // The stored date is shown with dots between its parts and the weekday in capitals.
        assertEquals("2024.05.06 MON", detail.binding.startTime.getText().toString());

        // adapter item 2 is the single tile of grid position 4, the fourth photo
        detail.binding.recyclerView.findViewHolderForAdapterPosition(2).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ViewerFragment viewer = (ViewerFragment) manager.findFragmentById(R.id.wide_over_layer);
        // Index 3 is the fourth photo, so the viewer opens on the photo of the tapped tile.
        assertEquals(3, viewer.binding.viewPager.getCurrentItem());

        // Paging to photo 35 and going back must remove the viewer and record 35 as the current
        // position.
        viewer.binding.viewPager.setCurrentItem(35);
        activity.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(manager.findFragmentById(R.id.wide_over_layer));
        assertEquals(35, detail.currentPosition);
        // As grid position 4 held photo 3, photo 35 sits at grid position 36; getMappedPosition
        // turns that into an adapter position, whose view exists only if the grid scrolled there.
        int tile = PhotoDetailFragment.getMappedPosition(detail, 36);
        assertNotNull(detail.gridLayoutManager.findViewByPosition(tile));

        // A tap on the image view closes the page, so it is no longer added.
        detail.binding.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(detail.isAdded());
    }

    @Test
    public void aPostWithoutImagesOpensAndClosedGridsHearNoEvents() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        PageHost home = new PageHost();
        activity.getSupportFragmentManager().beginTransaction().add(R.id.main_container, home).commitNow();
        PhotoDetailFragment detail = new PhotoDetailFragment();
        detail.setArguments(new Bundle());
        home.showFragment(detail, true);
        shadowOf(Looper.getMainLooper()).idle();
        // Even with no images or title in the arguments, the grid still lays out.
        assertTrue(detail.binding.recyclerView.isLaidOut());

        detail.binding.imageView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Logs are cleared and then an event with code 1 is tracked. No log line naming
        // PhotoDetailFragment means the closed page no longer hears these events.
        ShadowLog.clear();
        AnalyticsTracker.instance.track(new AnalyticsEvent(1));
        assertFalse(ShadowLog.getLogs().stream().anyMatch(l -> l.msg.contains("PhotoDetailFragment")));
    }
}
