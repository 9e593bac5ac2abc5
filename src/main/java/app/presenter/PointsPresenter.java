/*
 * Holds the attached PointsView that PointsVersionHandler reports to, plus the content and point
 * repositories; DEFAULT_CODE is set to zero in a static initializer.
 */
package app.presenter;

import contract.PointsView;
import app.data.ContentRepository;
import app.data.PointRepository;

public final class PointsPresenter {

    // ❖ Fields ================================================================================================================
    public PointsView view;
    public static final int DEFAULT_CODE;
    public final ContentRepository api;
    public final PointRepository pointRepo;

    public PointsPresenter(final ContentRepository api, final PointRepository pointRepo) {
        this.api = api;
        this.pointRepo = pointRepo;
    }

    static {
        DEFAULT_CODE = 0;
    }
}
