/*
 * Handles every callback of the movie screen's filter, category and movie list requests, with kind
 * selecting both the request and the callback role. Result kinds turn the list into a
 * RadioResponse or CategoryResponse and pass it to the MovieView; error kinds log, show the error
 * and clear loading; subscription kinds set loading and completion kinds in run() clear it. All
 * branches read presenter.view when called, and the result, error and completion branches skip the
 * view when it is null, while subscription branches call it directly.
 */
package app.presenter;

import java.util.List;

import app.model.CategoryResponse;
import app.model.RadioResponse;
import app.view.MovieView;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import logging.Logger;

/**
 * Kinds come in groups of four: result List, error Throwable, completion in run(), subscription
 * Disposable. Kinds 0 to 3 and 4 to 7 serve the filter list, 8 to 11 the category list, and 12 and up
 * the movie list.
 */
public final class MovieListHandler implements Consumer<Object>, Action {

    // ❖ Fields ================================================================================================================
    public final int kind;
    public final MoviePresenter presenter;

    public MovieListHandler(final MoviePresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object value) {
        // Kinds 2, 6 and 10 are completion roles with no case here, so passing them to accept()
        // falls into the default movie subscription branch; run() likewise sends any kind but 2, 6
        // and 10 to movie completion.
        switch (this.kind) {
            case 0: {
                final List list = (List)value;
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onNext()");
                // The filter result is shown only when its first element is non-null; a null first
                // element shows nothing, unlike the movie list, which shows the empty state.
                // get(0) also requires a non-empty list.
                if (list.get(0) != null) {
                    final RadioResponse radioResponse = new RadioResponse(list);
                    final MovieView view = presenter.view;
                    if (view != null) {
                        view.showMovies(radioResponse);
                    }
                }
                return;
            }
            case 1: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("j", "fetchMovieFilterList onError,, err=" + t.toString());
                final MovieView view = presenter.view;
                if (view != null) {
                    view.showError();
                    // Loading is cleared here because RxJava delivers no completion after an
                    // error, so run() would not clear it for this request.
                    presenter.view.setLoading(false);
                }
                return;
            }
            case 3: {
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onSubscribe()");
                // There is no null check, so a view must be attached before the request
                // subscribes, or this throws NullPointerException.
                presenter.view.setLoading(true);
                return;
            }
            // Kinds 4 to 7 repeat 0 to 3 exactly, including the filter-list log tags.
            case 4: {
                final List list = (List)value;
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onNext()");
                if (list.get(0) != null) {
                    final RadioResponse radioResponse = new RadioResponse(list);
                    final MovieView view = presenter.view;
                    if (view != null) {
                        view.showMovies(radioResponse);
                    }
                }
                return;
            }
            case 5: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("j", "fetchMovieFilterList onError,, err=" + t.toString());
                final MovieView view = presenter.view;
                if (view != null) {
                    view.showError();
                    presenter.view.setLoading(false);
                }
                return;
            }
            case 7: {
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onSubscribe()");
                presenter.view.setLoading(true);
                return;
            }
            case 8: {
                final List list = (List)value;
                // The category response is built and shown before the empty check, so a null first
                // element both passes categories to the view and then shows the empty state; a
                // list whose only element is null calls showCategories, then showEmpty.
                final CategoryResponse categoryResponse = new CategoryResponse(list);
                final MovieView view = presenter.view;
                if (view != null) {
                    view.showCategories(categoryResponse);
                }
                if (list.get(0) == null) {
                    final MovieView movieView = presenter.view;
                    if (movieView != null) {
                        movieView.showEmpty();
                    }
                }
                return;
            }
            case 9: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("j", "fetchCategoryList onError,, err=" + t.toString());
                final MovieView view = presenter.view;
                if (view != null) {
                    view.showError();
                    presenter.view.setLoading(false);
                }
                return;
            }
            case 11: {
                Logger.INSTANCE.debug("j", "fetchCategoryList onSubscribe()");
                presenter.view.setLoading(true);
                return;
            }
            case 12: {
                final List list = (List)value;
                Logger.INSTANCE.debug("j", "fetchMovieList onNext()");
                // A null first element shows the empty state instead of building a RadioResponse;
                // otherwise the whole list is shown.
                if (list.get(0) == null) {
                    final MovieView view = presenter.view;
                    if (view != null) {
                        view.showEmpty();
                    }
                }
                else {
                    final RadioResponse radioResponse = new RadioResponse(list);
                    final MovieView view = presenter.view;
                    if (view != null) {
                        view.showMovies(radioResponse);
                    }
                }
                return;
            }
            case 13: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("j", "fetchMovieList onError,, err=" + t.toString());
                final MovieView view = presenter.view;
                if (view != null) {
                    view.showError();
                    presenter.view.setLoading(false);
                }
                return;
            }
            // Catches the movie subscription kind and every other kind not listed above.
            default: {
                Logger.INSTANCE.debug("j", "fetchMovieList onSubscribe()");
                presenter.view.setLoading(true);
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onCompleted()");
                final MovieView view = presenter.view;
                if (view != null) {
                    view.setLoading(false);
                }
                return;
            }
            case 6: {
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onCompleted()");
                final MovieView view = presenter.view;
                if (view != null) {
                    view.setLoading(false);
                }
                return;
            }
            // The completion branches differ only in their log tags; each clears loading when a
            // view is attached.
            case 10: {
                Logger.INSTANCE.debug("j", "fetchCategoryList onCompleted()");
                final MovieView view = presenter.view;
                if (view != null) {
                    view.setLoading(false);
                }
                return;
            }
            default: {
                Logger.INSTANCE.debug("j", "fetchMovieList onCompleted()");
                final MovieView view = presenter.view;
                if (view != null) {
                    view.setLoading(false);
                }
                return;
            }
        }
    }
}
