/*
 * Requests the movie category list on an IO thread and delivers each callback on the Android main
 * thread to MovieListHandler, which updates the attached MovieView.
 */
package app.presenter;

import app.config.AppIdentity;
import app.data.ContentRepository;
import app.view.MovieView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MoviePresenter {

    // ❖ Fields ================================================================================================================
    public MovieView view;
    public static final int DEFAULT_PAGE;
    public final ContentRepository api;

    public MoviePresenter(final ContentRepository api) {
        this.api = api;
    }

    public final void loadMovieCategories() {
        // Kinds 8 to 11 fill the result, error, completion and subscription positions of subscribe
        // in that order, matching the category group in MovieListHandler; the literal arguments
        // are sent unchanged.
        this.api.api.getMovieCategoryList("1.3.0", AppIdentity.getAid(), "", "174", "156", "3", "1", "370")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MovieListHandler(this, 8),
                        new MovieListHandler(this, 9),
                        new MovieListHandler(this, 10),
                        new MovieListHandler(this, 11));
    }

    static {
        DEFAULT_PAGE = 0;
    }
}
