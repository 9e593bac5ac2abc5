package app.listener;

import android.view.View;

/**
 * Clicks forwarded by the list adapters.
 */
public interface MenuItemCallback {
    void onViewClick(View view, int position);

    void onMenuItemClick(int itemId, boolean isTop);

    void onItemSelect(int position);
}
