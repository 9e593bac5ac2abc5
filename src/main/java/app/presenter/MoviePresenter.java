package app.presenter;

import config.AppConfig;
import contract.MovieView;
import app.data.ContentRepository;

public final class MoviePresenter {

    // ❖ Fields ================================================================================================================
    public MovieView view;
    public static final int DEFAULT_PAGE;
    public final ContentRepository api;

    public MoviePresenter(final ContentRepository api) {
        this.api = api;
    }

    public final void loadMovieCategories() {
        // Uses the category group, kinds 8 to 11, so results go to showCategories. The view must
        // be set first because kind 11 dereferences it on subscription.
        this.api.api.getMovieCategoryList("1.3.0", AppConfig.getAid(), "", "174", "156", "3", "1", "370")
                .subscribeOn(d9.a_2.b)
                .observeOn(j8.a_2.a())
                .subscribe(new MovieListHandler(this, 8),
                        new MovieListHandler(this, 9),
                        new MovieListHandler(this, 10),
                        new MovieListHandler(this, 11));
    }

    static {
        DEFAULT_PAGE = 0;
    }
}
