/*
 * Starts MovieFullScreenActivity with a URL in its "extra_movie_url" extra and checks that the
 * MovieFragment's player holds that URL as its current media item. It then checks that the
 * toolbar's close button finishes the activity.
 */
package jp.co.jalmevel.emtgapp.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.exoplayer2.Player;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import jp.co.jalmevel.emtgapp.fragments.player.MovieFragment;

@RunWith(RobolectricTestRunner.class)
public class MovieFullScreenActivityTest {
    @Test
    public void playsTheUrlAndCloses() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MovieFullScreenActivity.class)
                .putExtra("extra_movie_url", "file:///none/movie.mp4");
        MovieFullScreenActivity activity = Robolectric.buildActivity(MovieFullScreenActivity.class, intent).setup().get();
        // Lets posted main-thread work finish before the fragment and its player are read.
        shadowOf(Looper.getMainLooper()).idle();
        MovieFragment fragment = activity.movieFragment;
        Player player = fragment.binding.playerView.getPlayer();
        // Only the URI that the player's current item was built from is compared, so playback of
        // the file is not needed.
        assertEquals("file:///none/movie.mp4", player.getCurrentMediaItem().localConfiguration.uri.toString());

        fragment.binding.toolBar.getViewMovieToolBar().closeBtn.performClick();
        assertTrue(activity.isFinishing());
    }
}
