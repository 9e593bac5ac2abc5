package app.presenter;

import app.database.CachingConsumer;
import contract.BlogView;
import app.data.ContentRepository;

public final class BlogPresenter {

    // ❖ Fields ================================================================================================================
    public BlogView view;
    public static final int DEFAULT_PAGE;
    public final ContentRepository api;

    public BlogPresenter(final ContentRepository api) {
        this.api = api;
    }

    public final void loadBlogs(final String category, final String page, final boolean reset) {
        // Handler order matters, because each kind must match the value its position receives.
        // Lifecycle kind 0 reads a Throwable, kind 1 is handled only in run(), and kind 2 reads a
        // k8.b_2.
        this.api.loadBlogPage(category, page, reset)
                .subscribeOn(d9.a_2.b)
                .observeOn(j8.a_2.a())
                .doOnNext(new CachingConsumer(category, 1))
                .subscribe(new BlogListNextHandler(this, category, 0),
                        new BlogListLifecycleHandler(this, 0),
                        new BlogListLifecycleHandler(this, 1),
                        new BlogListLifecycleHandler(this, 2));
    }

    static {
        DEFAULT_PAGE = 0;
    }
}
