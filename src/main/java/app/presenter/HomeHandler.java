/*
 * Routes the home list load's callbacks to the presenter's current view, with the kind given at
 * construction picking the case. accept() turns kind 0's value into a VideoResponse for
 * showTopList, kind 1's error into reloadList, and any other kind into onPageStart; run() ends the
 * page with onPageEnd whatever the kind. Each callback reads presenter.view when it fires and
 * skips the view call when it is null.
 */
package app.presenter;

import java.util.List;

import app.model.VideoResponse;
import app.view.HomeListener;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import logging.Logger;

/**
 * Kinds of the home list load: 0 the list, 1 the error, 2 completion in run(), 3 the subscription.
 */
public final class HomeHandler implements Consumer<Object>, Action {
    public final HomePresenter presenter;
    public final int kind;

    public HomeHandler(HomePresenter presenter, int kind) {
        this.presenter = presenter;
        this.kind = kind;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void accept(Object value) {
        HomeListener view = presenter.view;
        switch (kind) {
            case 0:
                Logger.INSTANCE.debug("fetchTopList onNext()");
                if (view != null) {
                    // The raw List cast is unchecked: VideoResponse's loop needs every element to
                    // be an EmtgTopResponse.
                    view.showTopList(new VideoResponse((List) value));
                }
                break;
            case 1:
                Logger.INSTANCE.error("fetchTopList onError, err=" + value);
                if (view != null) {
                    view.reloadList();
                }
                break;
            default:
                Logger.INSTANCE.debug("fetchTopList onSubscribe()");
                if (view != null) {
                    view.onPageStart();
                }
                break;
        }
    }

    @Override
    public void run() {
        Logger.INSTANCE.debug("fetchTopList onCompleted()");
        HomeListener view = presenter.view;
        if (view != null) {
            view.onPageEnd();
        }
    }
}
