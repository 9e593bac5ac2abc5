/*
 * Forwards a fixed item number, captured at bind time, to ContentCardAdapter.notifyItemClick when
 * the view is tapped.
 */
package app.blog.list;

import android.view.View;

public final class RadioFeedClickListener implements View.OnClickListener{
    public final ContentCardAdapter adapter;
    public final int position;

    public RadioFeedClickListener(ContentCardAdapter adapter, int position) {
        this.adapter = adapter;
        this.position= position;
    }

    @Override
    public void onClick(View v) {
        adapter.notifyItemClick(position);
    }
}
