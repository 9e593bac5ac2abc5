package contract;

import app.model.SplashConfig;

/**
 * The screen told of the point and version answers (PointsPresenter), and when the user opens a
 * link in a web page.
 */
public interface PointsView {
    default void onPointAdded() {
    }

    default void onVersionLoaded(SplashConfig config) {
    }

    default void onLinkOpened() {
    }
}
