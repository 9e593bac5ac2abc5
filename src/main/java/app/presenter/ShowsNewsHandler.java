package app.presenter;

import java.util.List;

import app.model.ShowsResponse;
import contract.ContentCallback;
import io.reactivex.disposables.Disposable;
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
    public final NewsPresenter presenter;

    public ShowsNewsHandler(final NewsPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0: {
                final NewsPresenter presenter = this.presenter;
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
                    final ShowsResponse showsResponse = new ShowsResponse(list);
                    final ContentCallback view2 = presenter.view;
                    if (view2 != null) {
                        // Shows entries are rendered through showNews, the same way news is.
                        view2.showNews(showsResponse);
                    }
                }
                return;
            }
            case 1: {
                final NewsPresenter presenter2 = this.presenter;
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("l", "fetchShowsList onError,, err=" + t.toString());
                final ContentCallback view3 = presenter2.view;
                if (view3 != null) {
                    view3.showError();
                    // Errors clear loading directly, as completion does in run().
                    presenter2.view.setLoading(false);
                }
                return;
            }
            case 4: {
                final NewsPresenter presenter3 = this.presenter;
                final List list2 = (List)value;
                Logger.INSTANCE.debug("l", "fetchNewsList onNext()");
                if (!list2.isEmpty() && list2.get(0) == null) {
                    final ContentCallback view4 = presenter3.view;
                    if (view4 != null) {
                        view4.showEmpty();
                    }
                }
                else {
                    final ShowsResponse showsResponse2 = new ShowsResponse(list2);
                    final ContentCallback view5 = presenter3.view;
                    if (view5 != null) {
                        view5.showNews(showsResponse2);
                    }
                }
                return;
            }
            case 5: {
                final NewsPresenter presenter4 = this.presenter;
                final Throwable t2 = (Throwable)value;
                Logger.INSTANCE.error("l", "fetchNewsList onError,, err=" + t2.toString());
                final ContentCallback view6 = presenter4.view;
                if (view6 != null) {
                    view6.showError();
                    presenter4.view.setLoading(false);
                }
                return;
            }
            default: {
                final NewsPresenter presenter5 = this.presenter;
                final Disposable disposable = (Disposable)value;
                Logger.INSTANCE.debug("l", "fetchNewsList onSubscribe()");
                // Needs an attached view, since there is no null check before setLoading.
                presenter5.view.setLoading(true);
                return;
            }
            case 3: {
                final NewsPresenter presenter7 = this.presenter;
                final Disposable disposable2 = (Disposable)value;
                Logger.INSTANCE.debug("l", "fetchShowsList onSubscribe()");
                presenter7.view.setLoading(true);
                return;
            }
        }
    }

    @Override
    public final void run() {
        // Only kind 2 logs as shows; every other kind, including 6, logs as news.
        switch (this.kind) {
            case 2: {
                final NewsPresenter presenter = this.presenter;
                Logger.INSTANCE.debug("l", "fetchShowsList onCompleted()");
                final ContentCallback view = presenter.view;
                if (view != null) {
                    view.setLoading(false);
                }
                return;
            }
            default: {
                final NewsPresenter presenter2 = this.presenter;
                Logger.INSTANCE.debug("l", "fetchNewsList onCompleted()");
                final ContentCallback view2 = presenter2.view;
                if (view2 != null) {
                    view2.setLoading(false);
                }
                return;
            }
        }
    }
}
