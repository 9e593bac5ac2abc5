/*
 * Carries the error, subscription and completion callbacks for the blog list and blog-and-category
 * requests, so one class serves several subscribe positions and the kind field picks the branch.
 * Error kinds log the Throwable and, when a view is attached, cast it to BlogListFragment and show
 * placeholders. Subscription kinds log and require a view, and completion kinds only log. Each
 * instance reads presenter.view at call time, so attaching or clearing the view changes what later
 * callbacks see.
 */
package app.presenter;

import java.util.Objects;

import app.blog.list.BlogListFragment;
import app.view.BlogView;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import logging.Logger;

/**
 * Error, subscription and completion callbacks for blog loading, chosen by kind. Kinds 0 and 3
 * take a Throwable, and kind 2 or any other kind in accept() takes a Disposable. In run(), kind 1 logs the
 * blog list and any other kind logs blog-and-category.
 */
public final class BlogListLifecycleHandler implements Consumer<Object>, Action {

    // ❖ Fields ================================================================================================================
    public final int kind;
    public final BlogPresenter presenter;

    public BlogListLifecycleHandler(final BlogPresenter presenter, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
    }

    @Override
    public final void accept(final Object value) {
        // Cases are matched by value, not by position, so the default placed second still catches
        // only kinds other than 0, 2 and 3.
        switch (this.kind) {
            case 0: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("c", "fetchBlogList onError,, err=" + t.toString());
                final BlogView view = presenter.view;
                if (view != null) {
                    ((BlogListFragment)view).showPlaceholders();
                    Objects.requireNonNull(presenter.view);
                }
                return;
            }
            default: {
                Logger.INSTANCE.debug("c", "fetchBlogAndCategory onSubscribe()");
                // requireNonNull throws NullPointerException when no view is attached at
                // subscription, so a view must be set before the request starts.
                Objects.requireNonNull(presenter.view);
                return;
            }
            case 2: {
                Logger.INSTANCE.debug("c", "fetchBlogList onSubscribe()");
                Objects.requireNonNull(presenter.view);
                return;
            }
            case 3: {
                final Throwable t = (Throwable)value;
                Logger.INSTANCE.error("c", "fetchBlogAndCategory onError,, err=" + t.toString());
                final BlogView view = presenter.view;
                if (view != null) {
                    ((BlogListFragment)view).showPlaceholders();
                    Objects.requireNonNull(presenter.view);
                }
                return;
            }
        }
    }

    @Override
    public final void run() {
        switch (this.kind) {
            default: {
                Logger.INSTANCE.debug("c", "fetchBlogAndCategory onCompleted()");
                return;
            }
            case 1: {
                Logger.INSTANCE.debug("c", "fetchBlogList onCompleted()");
                return;
            }
        }
    }
}
