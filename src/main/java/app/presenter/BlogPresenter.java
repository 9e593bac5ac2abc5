package app.presenter;

import app.database.CachingConsumer;
import app.data.ContentRepository;
import app.view.BlogView;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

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
        // Disposable.
        this.api.loadBlogList(category, page, reset)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
