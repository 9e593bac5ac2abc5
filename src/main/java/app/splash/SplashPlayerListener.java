package app.splash;

import app.player.SplashVideoPlayer;

/**
 * Links the splash video player back to its fragment: the clip's end, or a clip that cannot play,
 * lets the splash go on (checkForceUpdate, if it is waiting).
 */
public final class SplashPlayerListener implements SplashVideoPlayer.VideoPlayerListener {
    public final SplashFragment sf;

    public SplashPlayerListener(SplashFragment sf) {
        this.sf = sf;
    }

    @Override
    public final void onVideoEnded() {
        sf.videoDone = true;
        if (sf.pendingForceUpdate) {
            sf.pendingForceUpdate = false;
            sf.checkForceUpdate();
        }
    }

    @Override
    public final void onVideoError() {
        onVideoEnded();
    }
}
