package app.menu;

import androidx.recyclerview.widget.GridLayoutManager;

import app.home.BaseListItem;

/**
 * Span size lookup for the secondary menu list.
 */
public final class SecondMenuSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    public final MenuFragment fragment;

    public SecondMenuSpanSizeLookup (final MenuFragment f) {
        fragment = f;
    }

    @Override
    public final int getSpanSize (final int position) {
        // Called on every layout pass. Entries that are not MenuEntry take one of the two columns.
        BaseListItem item = fragment.secondaryAdapter.getItem(position);
        return item instanceof MenuEntry ? ((MenuEntry) item).spanSize : 1;
    }

}
