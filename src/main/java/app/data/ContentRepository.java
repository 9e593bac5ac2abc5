/*
 * Returns a page of a category's blog list, from the ContentCache singleton when that page is
 * already cached and otherwise from the API. A forced load first drops the category's cache entry,
 * so that request goes to the network.
 */
package app.data;

import java.util.ArrayList;
import java.util.HashMap;

import jp.co.jalmevel.emtgapp.api.IEmtgApi;
import jp.co.jalmevel.emtgapp.api.IEmtgLongTimeoutApi;

import logging.Logger;
import io.reactivex.Observable;
import app.config.AppIdentity;

public final class ContentRepository {
    public final IEmtgApi api;
    public final IEmtgLongTimeoutApi longTimeoutApi;

    public ContentRepository(IEmtgApi api, IEmtgLongTimeoutApi longTimeoutApi) {
        this.api = api;
        this.longTimeoutApi = longTimeoutApi;
    }

    public final Observable loadBlogList(String categoryId, String page, boolean isForce) {
        ContentCache cache = ContentCache.getInstance();

        if (isForce) {
            ContentCache.BlogCacheEntry entry = cache.findBlogEntry(categoryId);
            if (null != entry) {
                // The entry's list and key are wiped as well as the entry removed, so any code
                // still holding the old entry sees no items.
                entry.items.clear();
                entry.key = null;
                cache.blogCache.remove(entry);
            }
        }

        boolean hasPage = false;
        try {
            try {
                // Same hit test as the cache's page checks with 10 items per page: page 2 counts
                // as cached only once the entry holds more than 10 items.
                int start = (Integer.valueOf(page).intValue() - 1) * Integer.valueOf("10").intValue();
                if (null != cache.blogCache) {
                    ContentCache.BlogCacheEntry entry = cache.findBlogEntry(categoryId);
                    if (null != entry && start < entry.items.size()) {
                        hasPage = true;
                    }
                }
            } catch (NumberFormatException e) {
                Logger.instance.error(e.toString(), new Object[0]);
            }
        } catch (Throwable e) {
            // any other failure is treated as a cache miss
        }

        if (hasPage) {
            ArrayList list;
            synchronized (cache.blogCache) {
                list = cache.pageBlogs(categoryId, page);
            }
            return Observable.just(list);
        }

        HashMap<String, String> params = new HashMap<>();
        // The "snsuid_all" category sends no category_id parameter.
        if (!"snsuid_all".equals(categoryId)) {
            params.put("category_id", categoryId);
        }
        return api.getBlogContentList("1.3.0", AppIdentity.getAid(), AppIdentity.INSTANCE.hashedUid, "", "174", "156", "3", "1", page, "10", params);
    }
}
