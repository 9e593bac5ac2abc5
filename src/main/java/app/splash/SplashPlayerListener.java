package app.splash;

import app.player.SplashVideoPlayer;

/**
 * Links the splash video player back to its fragment: the clip's end, or a clip that cannot play,
 * lets the splash go on (checkForceUpdate, if it is waiting).
 */
public final class SplashPlayerListener implements SplashVideoPlayer.VideoPlayerListener {
    public final SplashFragment fragment;

    public SplashPlayerListener(SplashFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void onVideoEnded() {
        fragment.videoDone = true;
        if (fragment.pendingForceUpdate) {
            fragment.pendingForceUpdate = false;
            fragment.checkForceUpdate();
        }
    }

    @Override
    public final void onVideoError() {
        onVideoEnded();
    }
}
