package app.menu;

import androidx.recyclerview.widget.GridLayoutManager;

import app.home.BaseListItem;

/**
 * Span size lookup for the primary menu list.
 */
public final class MenuSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MenuFragment fragment;

    public MenuSpanSizeLookup (final MenuFragment f) {
        fragment = f;
    }

    @Override
    public final int getSpanSize (final int position) {
        // Called on every layout pass. Entries that are not MenuEntry take one of the two columns.
        BaseListItem item = fragment.primaryAdapter.getItem(position);
        return item instanceof MenuEntry ? ((MenuEntry) item).spanSize : 1;
    }

}
