package app.menu;

import android.view.View;

import app.listener.MenuItemCallback;

/**
 * Listener for menu item view.
 * Forwards the click to the {@link MenuItemCallback} set on the adapter.
 */
public final class MenuItemClickListener implements View.OnClickListener {

    public final MenuAdapter adapter;

    public final int position;

    public final boolean isTop;

    public MenuItemClickListener(final MenuAdapter adapter, final int position, final boolean isTop) {
        this.adapter = adapter;
        this.position = position;
        this.isTop = isTop;
    }

    /**
     * The position is fixed when the listener is made and is passed as the first argument together
     * with isTop. Nothing happens while no callback is set.
     */
    @Override
    public final void onClick(final View v) {
        final MenuItemCallback listener = adapter.listener;
        if (listener != null) {
            listener.onMenuItemClick(position, isTop);
        }
    }
}
