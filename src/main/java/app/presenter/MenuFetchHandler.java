/*
 * Handles the menu request's result, error, completion and subscription callbacks and reports them
 * to the presenter's ConfigListener. A result is wrapped in MenuData and passed with false; an
 * error passes MenuData.empty() with true and clears loading. Subscription sets loading and
 * completion clears it, so the loading flag brackets the request.
 */
package app.presenter;

import java.util.List;

import app.listener.ConfigListener;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import logging.Logger;
import app.model.MenuData;

/**
 * Menu request callbacks. Kind 0 takes a List, kind 1 a Throwable, and other kinds in accept() a
 * Disposable; run() has no kind switch.
 */
public final class MenuFetchHandler implements Consumer<Object>, Action {

    // ❖ Fields ================================================================================================================
    public final int kind;
    public final MenuPresenter presenter;

    public MenuFetchHandler(final MenuPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0: {
                final List list = (List)value;
                Logger.INSTANCE.debug("h", "fetchMenu onNext()");
                final MenuData menuData = new MenuData(list);
                final ConfigListener view = presenter.view;
                if (view != null) {
                    view.onMenuLoaded(menuData, false);
                }
                return;
            }
            case 1: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("h", "fetchMenu onError,, err=" + t.toString());
                // The outer and inner checks read the same field, so the empty data is built only
                // when a view is attached.
                if (presenter.view != null) {
                    final MenuData emptyData = MenuData.empty();
                    final ConfigListener view = presenter.view;
                    if (view != null) {
                        view.onMenuLoaded(emptyData, true);
                        // Errors clear loading too, as completion does in run().
                        view.setLoading(false);
                    }
                }
                return;
            }
            default: {
                Logger.INSTANCE.debug("h", "fetchMenu onSubscribe()");
                // There is no null check here, so a view must be attached before loadMenu
                // subscribes, or this throws NullPointerException.
                presenter.view.setLoading(true);
                return;
            }
        }
    }

    @Override
    public final void run() {
        Logger.INSTANCE.debug("h", "fetchMenu onCompleted()");
        final ConfigListener view = this.presenter.view;
        if (view != null) {
            view.setLoading(false);
        }
    }
}
