/*
 * Click listener that forwards a fixed item number, captured when the row was bound, to its
 * adapter's notifyItemClick.
 */
package app.blog.list;

import android.view.View;

public final class ContentClickListener implements View.OnClickListener {
    public final ContentAdapter adapter;
    public final int position;

    public ContentClickListener(ContentAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemClick(position);
    }
}
