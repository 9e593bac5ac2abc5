/*
 * Click handler that passes the position fixed at construction to NewsListAdapter.notifyItemClick
 * on each tap, so the position must match the row it is attached to.
 */
package app.blog.list;

import android.view.View;

/**
 * NewsClickListener
 */
public final class NewsClickListener implements View.OnClickListener {
    public final NewsListAdapter adapter;
    public final int position;

    /**
     * NewsClickListener
     * @param adapter adapter
     * @param position position
     */
    public NewsClickListener(NewsListAdapter adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.notifyItemClick(this.position);
    }
}
