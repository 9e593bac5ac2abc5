/*
 * Gives each grid item its column span out of the three that PhotoDetailFragment sets: a
 * LayoutItem uses its span field and any other item takes one column. The index methods only
 * delegate to the default computation.
 */
package app.blog.list;

import androidx.recyclerview.widget.GridLayoutManager;

import app.home.BaseListItem;

public final class SpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    public final PhotoDetailFragment fragment;

    @Override
    public final int getSpanIndex(int position, int spanCount) {
        return super.getSpanIndex(position, spanCount);
    }

    @Override
    public final int getSpanGroupIndex(int position, int spanCount) {
        return super.getSpanGroupIndex(position, spanCount);
    }

    @Override
    public final int getSpanSize(int position) {
        BaseListItem item = this.fragment.adapter.getItem(position);
        return item instanceof LayoutItem ? ((LayoutItem) item).span : 1;
    }

    public SpanSizeLookup(PhotoDetailFragment fragment) {
        this.fragment = fragment;
    }
}
