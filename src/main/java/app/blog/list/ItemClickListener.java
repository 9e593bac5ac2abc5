package app.blog.list;

import android.view.View;

/**
 * ItemClickListener
 */
public final class ItemClickListener implements View.OnClickListener {
    public final VideoListAdapter2 adapter;
    /**
     * Holds the item's running index rather than its adapter position. It is passed to
     * notifyListener unchanged.
     */
    public final int position;

    /**
     * ItemClickListener
     * @param adapter adapter
     * @param position position
     */
    public ItemClickListener(VideoListAdapter2 adapter, int position) {
        this.adapter = adapter;

        this.position = position;
    }

    @Override
    public void onClick(View view) {
        this.adapter.notifyItemClick(this.position);
    }
}
