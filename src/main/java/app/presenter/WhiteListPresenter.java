package app.presenter;

import app.data.ContentRepository;
import app.listener.WhiteListListener;

/** Holds the browse white list's listener and the repository its request goes through. */
public final class WhiteListPresenter {

    // ❖ Fields ================================================================================================================
    public WhiteListListener listener;
    public final ContentRepository repository;

    public WhiteListPresenter(final ContentRepository repository) {
        this.repository = repository;
    }
}
