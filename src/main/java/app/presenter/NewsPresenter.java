/*
 * Loads one page of news for a content type, serving it from ContentCache when that page is
 * already held and from the network otherwise. Either source becomes an Observable that runs on an
 * IO thread, reports on the main thread, passes each list through CachingConsumer and ends in
 * ShowsNewsHandler kinds 4 to 7. Only content types "7" and "3" use the cache, each with its own
 * cached list.
 */
package app.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.database.CachingConsumer;
import app.config.AppIdentity;
import contract.ContentCallback;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import app.data.ContentCache;
import app.data.ContentRepository;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;

public final class NewsPresenter {

    // ❖ Fields ================================================================================================================
    public ContentCallback view;
    public static final int DEFAULT_PAGE;
    public final ContentRepository api;

    public NewsPresenter(final ContentRepository api) {
        this.api = api;
    }

    public final void loadNews(final String contentType, final String page, final boolean reset) {
        final ContentRepository api = this.api;
        Objects.requireNonNull(api);
        final ContentCache instance = ContentCache.getInstance();
        // A reset empties that type's cached list before the lookup below, so the lookup runs
        // against an empty list.
        if (reset) {
            Objects.requireNonNull(instance);
            switch (contentType) {
                case "7":
                    instance.threadCache.clear();
                    break;
                case "3":
                    instance.allThreads.clear();
                    break;
                default:
                    break;
            }
        }

        Objects.requireNonNull(instance);
        boolean cached;
        // contentType must not be null, because a switch on a null String throws
        // NullPointerException.
        switch (contentType) {
            case "7":
                cached = instance.hasNewsPage(instance.threadCache, page, "10");
                break;
            case "3":
                cached = instance.hasNewsPage(instance.allThreads, page, "10");
                break;
            default:
                cached = false;
                break;
        }
        Observable observable;
        if (cached) {
            List<EmtgNewsResponse> synchronizedList;
            switch (contentType) {
                case "7":
                    // Reading a page holds the list's monitor, so it does not interleave with
                    // other code that locks the same list.
                    synchronized (instance.threadCache) {
                        synchronizedList = instance.pageNews(instance.threadCache, page, "10");
                    }
                    break;
                case "3":
                    synchronized (instance.allThreads) {
                        synchronizedList = instance.pageNews(instance.allThreads, page, "10");
                    }
                    break;
                default:
                    synchronizedList = new ArrayList<EmtgNewsResponse>();
                    break;
            }
            observable = Observable.just(synchronizedList);
        }
        else {
            // A cache miss, or any type other than "7" and "3", goes to the network with the type,
            // the page and the literal arguments.
            observable = api.api.getNewsContentList("1.3.0", AppIdentity.getAid(), AppIdentity.INSTANCE.hashedUid, "", "174", "156", "3", "1", contentType, null, page, "10");
        }
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new CachingConsumer(contentType, 5))
                .subscribe(new ShowsNewsHandler(this, 4),
                        new ShowsNewsHandler(this, 5),
                        new ShowsNewsHandler(this, 6),
                        new ShowsNewsHandler(this, 7));
    }

    static {
        DEFAULT_PAGE = 0;
    }
}
