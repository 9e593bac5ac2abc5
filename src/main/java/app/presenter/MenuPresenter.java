package app.presenter;

import config.AppConfig;
import contract.ConfigListener;
import app.data.ContentRepository;

public final class MenuPresenter {

    // ❖ Fields ================================================================================================================
    public ConfigListener view;
    public final ContentRepository api;

    public MenuPresenter(final ContentRepository api) {
        this.api = api;
    }

    public final void loadMenu() {
        // The literal arguments are sent unchanged and repeat values used by the movie and news
        // requests. Kinds 0 to 3 line up with the List, Throwable, completion and k8.b_2 roles in
        // the handler.
        this.api.api.getMenuList("1.3.0", AppConfig.getAid(), AppConfig.identity.sid, "", "174", "156", "3", "1")
                .subscribeOn(d9.a_2.b)
                .observeOn(j8.a_2.a())
                .subscribe(new MenuFetchHandler(this, 0),
                        new MenuFetchHandler(this, 1),
                        new MenuFetchHandler(this, 2),
                        new MenuFetchHandler(this, 3));
    }
}
