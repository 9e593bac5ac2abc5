/*
 * Click handler that reads the item's id when the tap happens and passes it to
 * VideoListAdapter.notifyItemClick.
 */
package app.blog.list;

import android.view.View;

public final class VideoClickListener implements View.OnClickListener {

    public final VideoListItem item;

    public final VideoListAdapter adapter;

    public VideoClickListener(VideoListAdapter adapter, VideoListItem item) {
        this.adapter = adapter;
        this.item = item;
    }

    @Override
    public final void onClick(View v) {
        adapter.notifyItemClick(item.id);
    }

}
