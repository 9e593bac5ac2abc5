/*
 * Holds one tile or spacer of the menu grids. It keeps the menu data the tile opens, the optional
 * label, the id used to find it on a tap, its view type, its column span and its height ratio. The
 * menu data is null for spacers and for the fixed tiles.
 */
package app.menu;

import app.home.BaseListItem;

import app.model.MenuData;

/**
 * Implementation of {@link BaseListItem} for menu.
 */
public final class MenuEntry extends BaseListItem {

    /**
     * Menu item data.
     */
    public MenuData.MenuDataItem item;

    /**
     * Menu item label.
     */
    public static final class MenuItemLabel {
        public final String text;

        public MenuItemLabel(final String text) {
            this.text = text;
        }
    }

    public MenuItemLabel label;

    public int itemId;

    public int viewType;

    public int spanSize;

    public float heightRatio;

    public MenuEntry (
            final MenuData.MenuDataItem item,
            final MenuItemLabel label,
            final int itemId,
            final int viewType,
            final int spanSize,
            final float heightRatio) {
        this.item = item;
        this.label = label;
        this.itemId = itemId;
        this.viewType = viewType;
        this.spanSize = spanSize;
        this.heightRatio = heightRatio;
    }

    /**
     * True for every ratio other than exactly 1.0; every entry MenuFragment builds uses a ratio
     * below 1, so this holds for all of them.
     */
    public final boolean hasCustomHeight () {
        return heightRatio != 1.0f;
    }

}
