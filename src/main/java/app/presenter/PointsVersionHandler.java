/*
 * Reports add-point and version results to the presenter's PointsView. Kind 0 handles an add-point
 * response and kind 1 an add-point error, and both end in the same onPointAdded call. Any other
 * kind takes a VersionResponse, converts it with SplashConfig.from and passes it to
 * onVersionLoaded.
 */
package app.presenter;

import contract.PointsView;
import jp.co.jalmevel.emtgapp.api.entities.EmtgAddPointResponse;
import jp.co.jalmevel.emtgapp.api.entities.VersionResponse;
import io.reactivex.functions.Consumer;
import logging.Logger;
import app.model.SplashConfig;
import app.util.StringUtils;

public final class PointsVersionHandler implements Consumer<Object> {

    // ❖ Fields ================================================================================================================
    public final int kind;
    public final PointsPresenter presenter;

    public PointsVersionHandler(final PointsPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object value) {
        // Each branch reads presenter.view when called and skips the view when it is null, though
        // the version branch still builds the SplashConfig first.
        switch (this.kind) {
            case 0: {
                final EmtgAddPointResponse emtgAddPointResponse = (EmtgAddPointResponse)value;
                Logger.INSTANCE.debug("f", "addPoint onNext()");
                final PointsView view = presenter.view;
                if (view != null) {
                    final boolean succeeded = "1".equals(StringUtils.orEmpty(emtgAddPointResponse.getReturnCode()));
                    view.onPointAdded();
                }
                return;
            }
            case 1: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("f", "addPoint onError,, err=" + t.toString());
                final PointsView view = presenter.view;
                if (view != null) {
                    view.onPointAdded();
                }
                return;
            }
            default: {
                // A value that is not a VersionResponse throws ClassCastException here.
                final VersionResponse versionResponse = (VersionResponse)value;
                versionResponse.toString();
                final SplashConfig config = SplashConfig.from(versionResponse);
                final PointsView view = presenter.view;
                if (view != null) {
                    view.onVersionLoaded(config);
                }
                return;
            }
        }
    }
}
