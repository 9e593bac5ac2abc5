package app.view;

import app.model.CategoryResponse;
import app.model.RadioResponse;

/** A list page that MoviePresenter fills: movies or radio programmes, and the member categories. */
public interface MovieView {
    void showMovies(RadioResponse response);

    void showCategories(CategoryResponse response);

    void showEmpty();

    void showError();

    void setLoading(boolean loading);
}
