package app.player;

import android.content.Context;
import android.net.Uri;

import com.google.android.exoplayer2.ExoPlayer;
import com.google.android.exoplayer2.MediaItem;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.Player;
import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.google.android.exoplayer2.upstream.RawResourceDataSource;

/**
 * Plays one clip (a url or a raw resource) in a StyledPlayerView through a single ExoPlayer.
 */
public final class SplashVideoPlayer implements Player.Listener {
    /** Told when the clip ends or fails. */
    public interface VideoPlayerListener {
        default void onVideoEnded() {
        }

        default void onVideoError() {
        }
    }

    public ExoPlayer exoPlayer;
    public VideoPlayerListener listener;
    /** When play() last started, 0 before. */
    public long startTime;
    /** Playback position kept by release(). */
    public long position;
    private StyledPlayerView playerView;

    /** Sets up the clip paused at its start; repeat loops it, mute plays it silent. */
    public void prepare(Context context, StyledPlayerView view, String url, boolean repeat, boolean mute) {
        prepare(context, view, Uri.parse(url == null ? "" : url), repeat, mute);
    }

    public void play(Context context, StyledPlayerView view, String url, boolean repeat, boolean mute) {
        prepare(context, view, url, repeat, mute);
        start();
    }

    /** sourceType 1 plays the raw resource, any other the url. */
    public void play(Context context, StyledPlayerView view, String url, int rawRes, boolean repeat, boolean mute, int sourceType) {
        if (sourceType == 1) {
            prepare(context, view, RawResourceDataSource.buildRawResourceUri(rawRes), repeat, mute);
            start();
        } else {
            play(context, view, url, repeat, mute);
        }
    }

    private void prepare(Context context, StyledPlayerView view, Uri uri, boolean repeat, boolean mute) {
        release();
        exoPlayer = new ExoPlayer.Builder(context).build();
        exoPlayer.addListener(this);
        exoPlayer.setRepeatMode(repeat ? Player.REPEAT_MODE_ONE : Player.REPEAT_MODE_OFF);
        exoPlayer.setVolume(mute ? 0f : 1f);
        exoPlayer.setMediaItem(MediaItem.fromUri(uri));
        exoPlayer.prepare();
        playerView = view;
        view.setPlayer(exoPlayer);
    }

    private void start() {
        startTime = System.currentTimeMillis();
        exoPlayer.setPlayWhenReady(true);
    }

    public void stop() {
        if (exoPlayer != null) {
            exoPlayer.stop();
        }
    }

    /** Keeps the position, then frees the player. */
    public void release() {
        if (exoPlayer != null) {
            position = exoPlayer.getCurrentPosition();
            exoPlayer.removeListener(this);
            exoPlayer.release();
            exoPlayer = null;
        }
        if (playerView != null) {
            playerView.setPlayer(null);
            playerView = null;
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        if (state == Player.STATE_ENDED && listener != null) {
            listener.onVideoEnded();
        }
    }

    @Override
    public void onPlayerError(PlaybackException error) {
        if (listener != null) {
            listener.onVideoError();
        }
    }
}
