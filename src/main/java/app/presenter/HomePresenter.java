package app.presenter;

import app.data.ContentRepository;
import app.view.HomeListener;

/** Loads the home list for its view; HomeFragment builds the request, HomeHandler hands back. */
public final class HomePresenter {
    public static final int defaultPage = -1;

    public HomeListener view;
    public final ContentRepository repository;

    public HomePresenter(ContentRepository repository) {
        this.repository = repository;
    }
}
