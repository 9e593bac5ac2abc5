package app.presenter;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import app.database.CachingConsumer;
import config.AppConfig;
import contract.ContentCallback;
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

    /**
     * Serves pages of type "7" and "3" from ContentCache when present and otherwise requests them.
     * Any other type always goes to the network and is never cleared.
     */
    public final void loadNews(final String contentType, final String page, final boolean reset) {
        final ContentRepository api = this.api;
        Objects.requireNonNull(api);
        final ContentCache instance = ContentCache.getInstance();
        // A reset empties that type's cache first, so the lookup below misses and the page is
        // fetched again.
        if (reset) {
            Objects.requireNonNull(instance);
            // contentType must be non-null, since a switch on a null String throws
            // NullPointerException.
            switch (contentType) {
                case "7":
                    instance.newsList.clear();
                    break;
                case "3":
                    instance.bannerCache.clear();
                    break;
                default:
                    break;
            }
        }

        Objects.requireNonNull(instance);
        boolean cached;
        switch (contentType) {
            case "7":
                // The page size "10" must match pageNews and the request below, or cached pages
                // would be cut differently from fetched ones.
                cached = instance.hasNewsPage(instance.newsList, page, "10");
                break;
            case "3":
                cached = instance.hasNewsPage(instance.bannerCache, page, "10");
                break;
            default:
                cached = false;
                break;
        }
        i8.l_2 observable;
        if (cached) {
            List<EmtgNewsResponse> synchronizedList;
            switch (contentType) {
                case "7":
                    // The slice is taken while holding the list's lock, so other code
                    // synchronizing on the same list cannot change it meanwhile.
                    synchronized (instance.newsList) {
                        synchronizedList = instance.pageNews(instance.newsList, page, "10");
                    }
                    break;
                case "3":
                    synchronized (instance.bannerCache) {
                        synchronizedList = instance.pageNews(instance.bannerCache, page, "10");
                    }
                    break;
                default:
                    // Not reached in practice, since only "7" and "3" can count as cached.
                    synchronizedList = new ArrayList<EmtgNewsResponse>();
                    break;
            }
            observable = i8.l_2.just(synchronizedList);
        }
        else {
            observable = api.api.getNewsContentList("1.3.0", AppConfig.getAid(), AppConfig.identity.sid, "", "174", "156", "3", "1", contentType, null, page, "10");
        }
        observable.subscribeOn(d9.a_2.b)
                .observeOn(j8.a_2.a())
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
