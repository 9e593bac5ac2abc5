/*
 * Keeps ViewerFragment in step with its pager: each selected page index is stored as
 * currentPosition and then passed to updatePosition.
 */
package app.blog.list;

import androidx.viewpager.widget.ViewPager;

public final class PageChangeListener extends ViewPager.SimpleOnPageChangeListener {
    public final ViewerFragment fragment;

    public PageChangeListener(ViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageSelected(int position) {
        this.fragment.currentPosition = position;
        this.fragment.updatePosition(position);
    }
}
