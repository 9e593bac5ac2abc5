/*
 * Forwards a tap on a list row to its adapter, using the row position fixed when the listener was
 * created.
 */
package app.blog.list;

import android.view.View;

public final class ShowsClickListener implements View.OnClickListener {

    public final int position;

    public final ShowsAdapter adapter;

    public ShowsClickListener(ShowsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        adapter.notifyItemClick(position);
    }

}
