package handlers;

import android.view.View;

import app.home.MovieListAdapter;

/**
 * A click on a list row that hands the row's id to the adapter's listener (kind 1: a fixed entry
 * of the menu, onItemSelect).
 */
public final class ItemClickHandler implements View.OnClickListener {
    public final MovieListAdapter adapter;
    public final int id;
    public final int kind;

    public ItemClickHandler(MovieListAdapter adapter, int id, int kind) {
        this.adapter = adapter;
        this.id = id;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        this.adapter.notifyItemClick(this.id);
    }
}
