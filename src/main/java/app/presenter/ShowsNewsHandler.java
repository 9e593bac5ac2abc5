/*
 * Routes the shows and news list callbacks to the presenter's ContentCallback, with kind picking
 * both the request and the role. Result kinds wrap the list in a ShowsResponse and call showNews,
 * or call showEmpty for a null first element; error kinds show the error and clear loading;
 * subscription kinds set loading and completion kinds clear it in run(). NewsPresenter uses kinds
 * 4 to 7, and the shows branches behave the same apart from their log tags.
 */
package app.presenter;

import java.util.List;

import app.model.ShowsResponse;
import contract.ContentCallback;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import logging.Logger;

/**
 * Kinds 0 to 3 serve the shows list and 4 to 7 the news list, each ordered as result List, error
 * Throwable, completion in run(), and subscription Disposable. Any unlisted kind in accept() is treated as
 * a news subscription.
 */
public final class ShowsNewsHandler implements Consumer<Object>, Action {

    // ❖ Fields ================================================================================================================
    public final int kind;
    /**
     * The presenter is read on every callback for its current view, so a view set or cleared
     * between callbacks is what each later call sees.
     */
    public final NewsPresenter presenter;

    public ShowsNewsHandler(final NewsPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0: {
                final List list = (List)value;
                Logger.INSTANCE.debug("l", "fetchShowsList onNext()");
                // A null first element means no entries and shows the empty state. An empty page
                // goes to showNews, which adds no row and ends the load.
                if (!list.isEmpty() && list.get(0) == null) {
                    final ContentCallback view = presenter.view;
                    if (view != null) {
                        view.showEmpty();
                    }
                }
                else {
                    // isEmpty is checked first, so an empty list never reaches get(0) and is
                    // wrapped as it is.
                    final ShowsResponse showsResponse = new ShowsResponse(list);
                    final ContentCallback view = presenter.view;
                    if (view != null) {
                        view.showNews(showsResponse);
                    }
                }
                return;
            }
            case 1: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("l", "fetchShowsList onError,, err=" + t.toString());
                final ContentCallback view = presenter.view;
                if (view != null) {
                    view.showError();
                    // Loading is cleared here because RxJava delivers no completion after an
                    // error, so run() would not clear it.
                    presenter.view.setLoading(false);
                }
                return;
            }
            case 4: {
                final List list = (List)value;
                Logger.INSTANCE.debug("l", "fetchNewsList onNext()");
                // Example: a list holding only null shows the empty state, while an empty list or
                // one starting with a non-null entry goes to showNews.
                if (!list.isEmpty() && list.get(0) == null) {
                    final ContentCallback view = presenter.view;
                    if (view != null) {
                        view.showEmpty();
                    }
                }
                else {
                    final ShowsResponse showsResponse = new ShowsResponse(list);
                    final ContentCallback view = presenter.view;
                    if (view != null) {
                        view.showNews(showsResponse);
                    }
                }
                return;
            }
            case 5: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("l", "fetchNewsList onError,, err=" + t.toString());
                final ContentCallback view = presenter.view;
                if (view != null) {
                    view.showError();
                    presenter.view.setLoading(false);
                }
                return;
            }
            // There is no null check, so a view must be attached before subscribing, or this
            // throws NullPointerException.
            default: {
                Logger.INSTANCE.debug("l", "fetchNewsList onSubscribe()");
                presenter.view.setLoading(true);
                return;
            }
            case 3: {
                // This case follows the default, which Java allows; it still matches only kind 3.
                Logger.INSTANCE.debug("l", "fetchShowsList onSubscribe()");
                presenter.view.setLoading(true);
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                Logger.INSTANCE.debug("l", "fetchShowsList onCompleted()");
                final ContentCallback view = presenter.view;
                if (view != null) {
                    view.setLoading(false);
                }
                return;
            }
            // Every kind except 2 lands here, including kind 6, the news completion.
            default: {
                Logger.INSTANCE.debug("l", "fetchNewsList onCompleted()");
                final ContentCallback view = presenter.view;
                if (view != null) {
                    view.setLoading(false);
                }
                return;
            }
        }
    }
}
