/*
 * Turns each emitted blog result into calls on the blog screen, reading presenter.view at each
 * call and leaving the screen alone when it is null. Kind 0 wraps the entry list with the stored
 * category in a BlogListResponse and appends it. The other kind first rebuilds the fragment's sort
 * categories and display names from the category data, reselects the current category and ends the
 * refresh, then handles its entry list as kind 0 does. In both cases a null first entry shows
 * placeholders instead of appending.
 */
package app.presenter;

import com.superbeaver.sp.R;

import java.util.ArrayList;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgBlogCategoryResponse;
import logging.Logger;
import app.model.BlogListResponse;
import app.model.CategoryResponse;
import app.blog.list.BlogListFragment;
import app.util.StringUtils;
import app.view.BlogView;
import androidx.core.util.Pair;
import io.reactivex.functions.Consumer;

/**
 * Sends a fetched result to the blog screen. Kind 0 expects a List of blog entries. Any other kind
 * expects a Pair whose first holds that List and whose second holds the category list.
 */
public final class BlogListNextHandler implements Consumer<Object> {

    // ❖ Fields ================================================================================================================
    public final int kind;
    public final BlogPresenter presenter;
    /**
     * Category string put into every BlogListResponse built here, so appended items carry the
     * category they were requested for.
     */
    public final String category;

    public BlogListNextHandler(final BlogPresenter presenter, final String category, final int kind) {
        this.kind = kind;
        this.presenter = presenter;
        this.category = category;
    }

    @Override
    public final void accept(final Object value) {
        switch (this.kind) {
            case 0: {
                final List list = (List) value;
                Logger.INSTANCE.debug("c", "fetchBlogList onNext()");
                // A null first element marks an empty result; the list must hold at least one
                // element, because get(0) is read with no size check.
                if (list.get(0) == null) {
                    final BlogView view = presenter.view;
                    if (view != null) {
                        ((BlogListFragment)view).showPlaceholders();
                    }
                }
                else {
                    final BlogListResponse blogListResponse = new BlogListResponse(list, category);
                    final BlogView view = presenter.view;
                    if (view != null) {
                        ((BlogListFragment)view).appendItems(blogListResponse);
                    }
                }
                return;
            }
            default: {
                final Pair pair = (Pair) value;
                Logger.INSTANCE.debug("c", "fetchBlogAndCategory onNext()");
                final List<EmtgBlogCategoryResponse> second = (List<EmtgBlogCategoryResponse>) pair.second;
                final ArrayList categories = new ArrayList();
                // Null or empty category data leaves categories empty. Null entries are skipped rather
                // than converted.
                if (second != null && !second.isEmpty()) {
                    for (final EmtgBlogCategoryResponse response : second) {
                        if (response != null) {
                            categories.add(new CategoryResponse.Category(StringUtils.orEmpty(response.getCategoryId()),
                                    StringUtils.orEmpty(response.getCategoryName())));
                        }
                    }
                }
                final BlogView view = presenter.view;
                if (view != null) {
                    final BlogListFragment fragment = (BlogListFragment)view;
                    // sortCategories is replaced outright and categoryNames is rebuilt from it, so
                    // after the leading label, name i+1 belongs to category i.
                    fragment.sortCategories = categories;
                    if (!fragment.categoryNames.isEmpty()) {
                        fragment.categoryNames.clear();
                    }
                    // The all-members label is added only before the first name, so it appears
                    // only when there is at least one category; for categories A and B the names
                    // become the label, A, B, while no categories leave the names empty.
                    for (int i = 0; i < fragment.sortCategories.size(); ++i) {
                        if (fragment.categoryNames.isEmpty()) {
                            fragment.categoryNames.add(fragment.getResources().getString(R.string.emtg_blog_sort_item_member_all));
                        }
                        fragment.categoryNames.add(fragment.sortCategories.get(i).name);
                    }
                    fragment.selectCurrentCategory();
                    fragment.finishRefresh();
                }
                // Categories are applied before the entry check, so the sort choices are updated
                // even when placeholders are shown.
                if (((List) pair.first).get(0) == null) {
                    final BlogView blogView = presenter.view;
                    if (blogView != null) {
                        ((BlogListFragment)blogView).showPlaceholders();
                    }
                }
                else {
                    final List first = (List) pair.first;
                    final BlogListResponse blogListResponse = new BlogListResponse(first, category);
                    final BlogView blogView = presenter.view;
                    if (blogView != null) {
                        ((BlogListFragment)blogView).appendItems(blogListResponse);
                    }
                }
                return;
            }
        }
    }
}
