/*
 * Takes each page of list results passed to accept, logs the step with Timber, and copies the page
 * into the ContentCache singleton unless its first element is null or already marked cached. kind
 * picks how the response is read and category picks the target list in the cache, so one instance
 * always writes to the same place. Each write holds the lock of its target list, and in the
 * branches that add items directly, every non-null item is marked with setMyCached(true) before it
 * is stored.
 */
package app.database;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import app.data.ContentCache;
import androidx.core.util.Pair;

import io.reactivex.functions.Consumer;
import jp.co.jalmevel.emtgapp.api.entities.EmtgBaseResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;
import timber.log.Timber;

/**
 * Stores freshly fetched (not yet cached) list pages in the content cache; the kind selects the list.
 */
public final class CachingConsumer implements Consumer<Object> {

    /**
     * Final, so an instance takes the same branch on every call.
     */
    public final int kind;
    /**
     * Compared with fixed category strings. In kinds 3 to 5 a null value makes requireNonNull
     * throw once a page qualifies, while the top-list path treats null like the empty string.
     */
    public final String category;

    @Override
    public final void accept(Object response) {
        // kind 1 handles a blog list, 2 a pair whose first field holds the blog list, 3 movies, 4
        // shows and 5 news. Any other value is treated as a top list.
        switch (this.kind) {
            case 1: {
                final String blogCategory = this.category;
                final List list = (List) response;
                Timber.d("fetchBlogList doOnNext()", new Object[0]);
                // The whole page is judged by its first element alone: if that element is null or
                // already cached, the page is skipped whatever the other items are.
                if (list.get(0) != null && !((EmtgBlogResponse) list.get(0)).isMyCached()) {
                    ContentCache.getInstance().cacheBlogs(list, blogCategory);
                }
                return;
            }
            case 2: {
                String blogCategory = category;
                final Pair pair = (Pair) response;
                Timber.d("fetchBlogAndCategory doOnNext()", new Object[0]);
                // The blog list sits in the pair's first field, and the same first-element rule
                // applies.
                if (((List) pair.first).get(0) != null && !((EmtgBlogResponse) ((List) pair.first).get(0)).isMyCached()) {
                    ContentCache.getInstance().cacheBlogs((List) pair.first, blogCategory);
                }
                return;
            }
            case 3: {
                String categoryId = category;
                List list = (List) response;
                Timber.d("fetchMovieList doOnNext()", new Object[0]);
                if (list.get(0) != null && !((EmtgMovieResponse) list.get(0)).isMyCached()) {
                    ContentCache cache = ContentCache.getInstance();
                    Objects.requireNonNull(cache);
                    Objects.requireNonNull(categoryId);
                    // Only category "16" (radio) has a movie cache: the list moviePage pages.
                    if (categoryId.equals("16")) {
                        // Locking movieList itself keeps this mark-and-append step apart from any
                        // other code that synchronizes on the same list; each qualifying page is
                        // appended without a check for duplicates.
                        synchronized (cache.movieList) {
                            for (Object item : list) {
                                if (item != null) {
                                    ((EmtgMovieResponse) item).setMyCached(true);
                                }
                            }
                            cache.movieList.addAll(list);
                        }
                    }
                }
                return;
            }
            case 4: {
                final String showCategory = category;
                final List list = (List) response;
                Timber.d("fetchShowsList doOnNext()", new Object[0]);
                // Unlike kinds 1 to 3 and the top list, kinds 4 and 5 check for an empty page
                // before reading element 0.
                if (!list.isEmpty() && list.get(0) != null && !((EmtgNewsResponse) list.get(0)).isMyCached()) {
                    ContentCache cacheService = ContentCache.getInstance();
                    Objects.requireNonNull(cacheService);
                    Objects.requireNonNull(showCategory);
                    // Category "1" is written into movieCache and "16" into topResponses through
                    // cacheNews, each under that list's lock; any other category stores nothing.
                    if (showCategory.equals("1")) {
                        synchronized (cacheService.movieCache) {
                            cacheService.cacheNews(list, cacheService.movieCache);
                        }
                    } else if (showCategory.equals("16")) {
                        synchronized (cacheService.topResponses) {
                            cacheService.cacheNews(list, cacheService.topResponses);
                        }
                    }
                }
                return;
            }
            case 5: {
                final String categoryId = category;
                final List list = (List) response;
                Timber.d("fetchNewsList doOnNext()", new Object[0]);
                if (!list.isEmpty() && list.get(0) != null && !((EmtgNewsResponse) list.get(0)).isMyCached()) {
                    ContentCache cacheService = ContentCache.getInstance();
                    Objects.requireNonNull(cacheService);
                    Objects.requireNonNull(categoryId);
                    // Category "3" goes to allThreads and "7" to threadCache; other categories store
                    // nothing.
                    if (categoryId.equals("3")) {
                        synchronized (cacheService.allThreads) {
                            cacheService.cacheNews(list, cacheService.allThreads);
                        }
                    } else if (categoryId.equals("7")) {
                        synchronized (cacheService.threadCache) {
                            cacheService.cacheNews(list, cacheService.threadCache);
                        }
                    }
                }
                return;
            }
            default:
                cacheTopList(response);
                return;
        }
    }

    /**
     * Takes the category first and the kind second.
     */
    public CachingConsumer(String category, int kind) {
        this.kind = kind;
        this.category = category;
    }

    private final void cacheTopList(Object response) {
        String category = this.category;
        List list = (List) response;
        Timber.d("fetchTopList doOnNext()", new Object[0]);
        if (list.get(0) != null && !((EmtgTopResponse) list.get(0)).isMyCached()) {
            // TextUtils.isEmpty is true for both null and "", so either one sends the page to
            // newsCache.
            if (TextUtils.isEmpty(category)) {
                ContentCache cache = ContentCache.getInstance();
                synchronized (cache.newsCache) {
                    ArrayList newsCache = cache.newsCache;
                    // Only the first page fills an empty cache.
                    if (newsCache.isEmpty()) {
                        Iterator iterator = list.iterator();
                        while (iterator.hasNext()) {
                            EmtgBaseResponse item = (EmtgTopResponse) iterator.next();
                            if (item != null) {
                                item.setMyCached(true);
                            }
                        }
                        newsCache.addAll(list);
                    }
                }
            } else {
                ContentCache cache = ContentCache.getInstance();
                synchronized (cache.topCache) {
                    Iterator iterator = list.iterator();
                    while (iterator.hasNext()) {
                        EmtgBaseResponse item = (EmtgTopResponse) iterator.next();
                        if (item != null) {
                            item.setMyCached(true);
                        }
                    }
                    // Each qualifying page adds a new TopCacheEntry that pairs the category with
                    // the page; nothing here replaces an earlier entry for the same category.
                    ContentCache.TopCacheEntry entry = new ContentCache.TopCacheEntry(category, list);
                    cache.topCache.add(entry);
                }
            }
        }
    }
}
