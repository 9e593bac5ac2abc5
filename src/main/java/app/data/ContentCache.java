/*
 * Holds downloaded content in memory behind a lazily created singleton, and slices it into pages
 * so callers can avoid refetching. Blog items are grouped per category in BlogCacheEntry records,
 * and movies sit in one list served only for the suffix "16". Pages are 10 items, except for news,
 * where the caller passes the page size. Page numbers arrive as strings and are parsed with
 * Integer.valueOf, so a bad number is logged and gives an empty or partial result instead of an
 * exception. cacheBlogs and moviePage lock the list they use, ContentRepository locks blogCache
 * around pageBlogs, and the remaining methods take no lock.
 */
package app.data;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgMovieResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgNewsResponse;
import jp.co.jalmevel.emtgapp.api.entities.EmtgTopResponse;

import logging.Logger;

public final class ContentCache
{
    public ArrayList newsCache;
    /**
     * findTopEntry reads this as a list of TopCacheEntry, so an element of any other type throws
     * ClassCastException there.
     */
    public ArrayList topCache;

    public ArrayList allThreads;
    public ArrayList threadCache;

    /**
     * pageMovies casts each element to EmtgMovieResponse.
     */
    public ArrayList movieList;

    /**
     * One entry per category key, found by linear search; cacheBlogs and ContentRepository
     * synchronize on this list.
     */
    public ArrayList<BlogCacheEntry> blogCache;
    public ArrayList topResponses;
    public ArrayList movieCache;

    public static ContentCache instance;

    /**
     * Pairs a category key with the caller's own item list, which later cacheBlogs calls for the
     * same key grow in place.
     */
    public static final class BlogCacheEntry
    {
        public String key;
        public List<EmtgBlogResponse> items;

        public BlogCacheEntry(String key, List<EmtgBlogResponse> items)
        {
            this.key   = key;
            this.items = items;
        }
    }

    /**
     * Same shape as BlogCacheEntry for top items, looked up in topCache by findTopEntry.
     */
    public static final class TopCacheEntry
    {
        public String key;
        public List<EmtgTopResponse> items;

        public TopCacheEntry(String key, List<EmtgTopResponse> items)
        {
            this.key   = key;
            this.items = items;
        }
    }

    public ContentCache()
    {
        newsCache = new ArrayList();
        topCache  = new ArrayList();
        // these lists are created but not kept
        new ArrayList();
        new ArrayList();

        allThreads = new ArrayList();
        threadCache = new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        new ArrayList();
        movieList = new ArrayList();

        new ArrayList();
        blogCache = new ArrayList<>();
        topResponses = new ArrayList();
        movieCache = new ArrayList();
        new ArrayList();
    }

    public static ContentCache getInstance()
    {
        if (null == instance)
        {
            instance = new ContentCache();
        }
        return instance;
    }

    public final void clearMovies(String urlSuffix)
    {
        Objects.requireNonNull(urlSuffix);
        // Only suffix "16" has a movie list, so other suffixes clear nothing, and a null suffix
        // throws NullPointerException.
        if (urlSuffix.equals("16"))
        {
            movieList.clear();
        }
    }

    /**
     * Returns the first entry whose key equals catId, or null; a null catId throws, and an entry
     * whose key was set to null never matches.
     */
    public final BlogCacheEntry findBlogEntry(String catId)
    {
        if (null != blogCache)
        {
            for (BlogCacheEntry item : blogCache)
            {
                if (catId.equals(item.key))
                {
                    return item;
                }
            }
        }
        return null;
    }

    public final TopCacheEntry findTopEntry(String catId)
    {
        if (null != topCache)
        {
            for (TopCacheEntry item : (ArrayList<TopCacheEntry>) topCache)
            {
                if (catId.equals(item.key))
                {
                    return item;
                }
            }
        }
        return null;
    }

    public final List moviePage(String urlSuffix, String page) {
        // only suffix "16" has a movie cache
        if (!urlSuffix.equals("16")) {
            return new ArrayList();
        }

        // The page is copied into a new list while the movieList lock is held, so the result does
        // not change when the cache does later.
        synchronized (movieList) {
            return pageMovies(movieList, page);
        }
    }

    /**
     * Copies indices (page-1)*10 up to page*10, stopping at the end: with 23 movies, page 3 gives
     * indices 20 to 22 and page 4 gives nothing. Page 0 or below makes start negative, so get
     * throws and the outer catch returns an empty list; a null list ends the same way.
     */
    public final List pageMovies(List rawmovies, String page)
    {
        ArrayList movies = new ArrayList();
        try
        {
            try
            {
                int pagenum = Integer.valueOf(page);
                int pagecnt = Integer.valueOf("10");
                int start = (pagenum-1)*pagecnt;

                for (int i=0; i<pagecnt; i++) {
                    if (start + i >= rawmovies.size()) {
                        Logger.instance.debug(new Object[0]);
                        break;
                    }
                    movies.add((EmtgMovieResponse) rawmovies.get(start + i));
                }
            }
            catch (NumberFormatException e)
            {
                Logger.instance.error(e.toString(), new Object[0]);
            }
        }
        catch (Throwable e)
        {
            // any other failure returns the items collected so far
        }
        return movies;
    }

    /**
     * True when the page's first index falls inside movieList, e.g. with 15 movies page 2 starts
     * at 10 (true) and page 3 at 20 (false); a page of 0 or below gives a negative start and so
     * reports true.
     */
    public final boolean hasMoviePage(String urlSuffix, String page)
    {
        Objects.requireNonNull(urlSuffix);
        if (!urlSuffix.equals("16"))
        {
            return false;
        }
        boolean hasPage = false;
        ArrayList movies = this.movieList;
        try
        {
            try
            {
                int start = (Integer.valueOf(page).intValue() - 1) * Integer.valueOf("10").intValue();
                if (movies != null && start < movies.size()) {
                    hasPage = true;
                }
            }
            catch (NumberFormatException e)
            {
                Logger.instance.error(e.toString(), new Object[0]);
            }
        }
        catch (Throwable e)
        {
            // any other failure counts as no page
        }
        return hasPage;
    }

    /**
     * Same test with a caller-given page size, e.g. 25 items and pgcnt "10": page 3 starts at 20
     * (true), page 4 at 30 (false); a null list or unparseable number gives false.
     */
    public final boolean hasNewsPage(List<EmtgNewsResponse> rawnews, String page, String pgcnt)
    {
        try
        {
            try
            {
                int pagenum = Integer.valueOf(page);
                int pagecnt = Integer.valueOf(pgcnt);
                int start = (pagenum-1)*pagecnt;

                if(rawnews!=null && start<rawnews.size()) {
                    return true;
                }
                return false;
            }
            catch (NumberFormatException e)
            {
                Logger.instance.error(e.toString(), new Object[0]);
                return false;
            }
        }
        catch (Throwable e)
        {
            // any other failure counts as no page
        }

        return false;
    }

    /**
     * Slices like pageMovies but with a parsed page size; a pgcnt of 0 or below returns an empty
     * list because the loop never runs.
     */
    public final List<EmtgNewsResponse> pageNews(List<EmtgNewsResponse> rawnews, String page, String pgcnt)
    {
        List<EmtgNewsResponse> mynews = new ArrayList<>();
        try
        {
            try
            {
                int pagenum = Integer.valueOf(page);
                int pagecnt = Integer.valueOf(pgcnt);
                int start = (pagenum-1)*pagecnt;

                for (int i=0; i<pagecnt; i++) {
                    if (start + i >= rawnews.size()) {
                        Logger.instance.debug(new Object[0]);
                        break;
                    }
                    EmtgNewsResponse item = rawnews.get(start + i);
                    mynews.add(item);
                }
            }
            catch (NumberFormatException e)
            {
                Logger.instance.error(e.toString(), new Object[0]);
            }
        }
        catch (Throwable e)
        {
            // any other failure returns the items collected so far
        }

        return mynews;
    }

    /**
     * Flags each non-null item as cached, then appends all of rawnews, nulls included, to list; a
     * null for either list throws.
     */
    public final void cacheNews(List<EmtgNewsResponse> rawnews, List<EmtgNewsResponse> list)
    {
        for (EmtgNewsResponse item : rawnews)
        {
            if (null != item)
            {
                item.setMyCached(true);
            }
        }
        list.addAll(rawnews);
    }

    /**
     * Slices the category's cached blogs like pageMovies; ContentRepository calls it only after
     * finding the page cached, and while holding the blogCache lock.
     */
    public final ArrayList pageBlogs(String category_id, String page)
    {
        ArrayList bloglist = new ArrayList();

        try
        {
            try
            {
                int pagenum = Integer.valueOf(page);
                int pagecnt = Integer.valueOf("10");

                List<EmtgBlogResponse> rawbloglist = findBlogEntry(category_id).items;
                int start = (pagenum-1)*pagecnt;

                for (int i=0; i<pagecnt; i++) {
                    if (start + i >= rawbloglist.size()) {
                        Logger.instance.debug(new Object[0]);
                        break;
                    }
                    EmtgBlogResponse item = rawbloglist.get(start + i);
                    bloglist.add(item);
                }
            }
            catch (NumberFormatException e)
            {
                Logger.instance.error(e.toString(), new Object[0]);
            }
        }
        catch (Throwable e)
        {
            // any other failure, such as a missing category, returns the items collected so far
        }
        return bloglist;
    }

    /**
     * Under the blogCache lock, flags items as cached, then stores the passed list itself as a new
     * entry or appends it to the existing one, so loading pages 1 and 2 of a category builds one
     * list holding both in that order.
     */
    public final void cacheBlogs(List<EmtgBlogResponse> blogs, String category_id)
    {
        synchronized (blogCache)
        {
            for (EmtgBlogResponse item : blogs)
            {
                if (null != item)
                {
                    item.setMyCached(true);
                }
            }

            BlogCacheEntry entry = findBlogEntry(category_id);
            if (null == entry)
            {
                entry = new BlogCacheEntry(category_id, blogs);
                blogCache.add(entry);
            }
            else
            {
                entry.items.addAll(blogs);
            }
        }
    }
}
