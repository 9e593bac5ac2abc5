/*
 * Forwards a click on a movie cell to MovieAdapter.notifyItemClick with the position captured when
 * the cell was bound.
 */
package app.blog.list;

import android.view.View;

public final class MovieClickListener implements View.OnClickListener {
    public final int position;
    public final MovieAdapter adapter;

    public MovieClickListener(MovieAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public final void onClick(View v) {
        this.adapter.notifyItemClick(this.position);
    }
}
