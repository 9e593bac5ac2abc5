package app.splash;

import app.player.SplashVideoPlayer;

/**
 * Links the splash video player back to its fragment; it overrides no callbacks itself.
 */
public final class SplashPlayerListener implements SplashVideoPlayer.VideoPlayerListener {
    public final SplashFragment sf;

    public SplashPlayerListener(SplashFragment sf) {
        this.sf = sf;
    }
}
