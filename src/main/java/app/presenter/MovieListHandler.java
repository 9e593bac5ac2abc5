package app.presenter;

import java.util.List;

import app.model.CategoryResponse;
import app.model.RadioResponse;
import app.view.MovieView;
import io.reactivex.disposables.Disposable;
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
        switch (this.kind) {
            case 0: {
                final MoviePresenter presenter = this.presenter;
                final List list = (List)value;
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onNext()");
                // A null first element shows nothing here, not even the empty state. The list must
                // be non-empty, or get(0) throws.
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
                final MoviePresenter presenter2 = this.presenter;
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("j", "fetchMovieFilterList onError,, err=" + t.toString());
                final MovieView view2 = presenter2.view;
                if (view2 != null) {
                    view2.showError();
                    // The error path clears the loading indicator itself, alongside the completion
                    // path in run().
                    presenter2.view.setLoading(false);
                }
                return;
            }
            case 3: {
                final MoviePresenter presenter4 = this.presenter;
                final Disposable disposable = (Disposable)value;
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onSubscribe()");
                // Requires an attached view, because it is dereferenced without a null check.
                presenter4.view.setLoading(true);
                return;
            }
            case 4: {
                final MoviePresenter presenter5 = this.presenter;
                final List list2 = (List)value;
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onNext()");
                // Same handling as kind 0.
                if (list2.get(0) != null) {
                    final RadioResponse radioResponse2 = new RadioResponse(list2);
                    final MovieView view4 = presenter5.view;
                    if (view4 != null) {
                        view4.showMovies(radioResponse2);
                    }
                }
                return;
            }
            case 5: {
                final MoviePresenter presenter6 = this.presenter;
                final Throwable t2 = (Throwable)value;
                Logger.INSTANCE.error("j", "fetchMovieFilterList onError,, err=" + t2.toString());
                final MovieView view5 = presenter6.view;
                if (view5 != null) {
                    view5.showError();
                    presenter6.view.setLoading(false);
                }
                return;
            }
            case 7: {
                final MoviePresenter presenter8 = this.presenter;
                final Disposable disposable2 = (Disposable)value;
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onSubscribe()");
                presenter8.view.setLoading(true);
                return;
            }
            case 8: {
                final MoviePresenter presenter9 = this.presenter;
                final List list3 = (List)value;
                // Categories are passed to the view even when the first element is null, and the
                // empty state is then shown as well.
                final CategoryResponse categoryResponse = new CategoryResponse(list3);
                final MovieView view7 = presenter9.view;
                if (view7 != null) {
                    view7.showCategories(categoryResponse);
                }
                // The list must be non-empty, because get(0) throws otherwise.
                if (list3.get(0) == null) {
                    final MovieView view8 = presenter9.view;
                    if (view8 != null) {
                        view8.showEmpty();
                    }
                }
                return;
            }
            case 9: {
                final MoviePresenter presenter10 = this.presenter;
                final Throwable t3 = (Throwable)value;
                Logger.INSTANCE.error("j", "fetchCategoryList onError,, err=" + t3.toString());
                final MovieView view9 = presenter10.view;
                if (view9 != null) {
                    view9.showError();
                    presenter10.view.setLoading(false);
                }
                return;
            }
            case 11: {
                final MoviePresenter presenter12 = this.presenter;
                final Disposable disposable3 = (Disposable)value;
                Logger.INSTANCE.debug("j", "fetchCategoryList onSubscribe()");
                presenter12.view.setLoading(true);
                return;
            }
            case 12: {
                final MoviePresenter presenter13 = this.presenter;
                final List list4 = (List)value;
                Logger.INSTANCE.debug("j", "fetchMovieList onNext()");
                // Unlike the filter kinds, a null first element here shows the empty state.
                if (list4.get(0) == null) {
                    final MovieView view11 = presenter13.view;
                    if (view11 != null) {
                        view11.showEmpty();
                    }
                }
                else {
                    final RadioResponse radioResponse3 = new RadioResponse(list4);
                    final MovieView view12 = presenter13.view;
                    if (view12 != null) {
                        view12.showMovies(radioResponse3);
                    }
                }
                return;
            }
            case 13: {
                final MoviePresenter presenter14 = this.presenter;
                final Throwable t4 = (Throwable)value;
                Logger.INSTANCE.error("j", "fetchMovieList onError,, err=" + t4.toString());
                final MovieView view13 = presenter14.view;
                if (view13 != null) {
                    view13.showError();
                    presenter14.view.setLoading(false);
                }
                return;
            }
            default: {
                final MoviePresenter presenter15 = this.presenter;
                final Disposable disposable4 = (Disposable)value;
                Logger.INSTANCE.debug("j", "fetchMovieList onSubscribe()");
                // Every kind not listed, 15 in particular, lands here and needs an attached view.
                presenter15.view.setLoading(true);
                return;
            }
        }
    }

    @Override
    public final void run() {
        // Completion kinds 2, 6 and 10 map to their lists; any other kind logs as the movie list.
        switch (this.kind) {
            case 2: {
                final MoviePresenter presenter = this.presenter;
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onCompleted()");
                final MovieView view = presenter.view;
                if (view != null) {
                    view.setLoading(false);
                }
                return;
            }
            case 6: {
                final MoviePresenter presenter2 = this.presenter;
                Logger.INSTANCE.debug("j", "fetchMovieFilterList onCompleted()");
                final MovieView view2 = presenter2.view;
                if (view2 != null) {
                    view2.setLoading(false);
                }
                return;
            }
            case 10: {
                final MoviePresenter presenter3 = this.presenter;
                Logger.INSTANCE.debug("j", "fetchCategoryList onCompleted()");
                final MovieView view3 = presenter3.view;
                if (view3 != null) {
                    view3.setLoading(false);
                }
                return;
            }
            default: {
                final MoviePresenter presenter4 = this.presenter;
                Logger.INSTANCE.debug("j", "fetchMovieList onCompleted()");
                final MovieView view4 = presenter4.view;
                if (view4 != null) {
                    view4.setLoading(false);
                }
                return;
            }
        }
    }
}
