package app.presenter;

import app.config.AppIdentity;
import app.data.ContentRepository;
import app.listener.ConfigListener;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

public final class MenuPresenter {

    // ❖ Fields ================================================================================================================
    public ConfigListener view;
    public final ContentRepository api;

    public MenuPresenter(final ContentRepository api) {
        this.api = api;
    }

    public final void loadMenu() {
        // The literal arguments are sent unchanged and repeat values used by the movie and news
        // requests. Kinds 0 to 3 line up with the List, Throwable, completion and Disposable roles in
        // the handler.
        this.api.api.getMenuList("1.3.0", AppIdentity.getAid(), AppIdentity.INSTANCE.hashedUid, "", "174", "156", "3", "1")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MenuFetchHandler(this, 0),
                        new MenuFetchHandler(this, 1),
                        new MenuFetchHandler(this, 2),
                        new MenuFetchHandler(this, 3));
    }
}
