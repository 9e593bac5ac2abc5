package app.model;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import jp.co.jalmevel.emtgapp.api.entities.EmtgMenuResponse;

/**
 * The menu from the server: the home pager's sections, and the menu tab's tiles (entries with a
 * thumbnail) and shortcuts (text links). "top" selects the members-only entries.
 */
public final class MenuData {
    public static final class MenuDataItem {
        public final String title;
        public final String url;
        public final String imageUrl;
        public final boolean newArrival;
        public final boolean membersOnly;
        /** A section of the home pager rather than a web page. */
        public final boolean isAppPage;
        public final boolean inMenu;
        public final boolean hasThumbnail;
        public final int homeOrder;
        public final int menuOrder;

        public MenuDataItem(EmtgMenuResponse response) {
            title = response.getName() == null ? "" : response.getName();
            url = response.getUrl();
            imageUrl = response.getThumbnail();
            newArrival = "1".equals(response.getNewFlag());
            membersOnly = "1".equals(response.getIsMembersOnly());
            isAppPage = "1".equals(response.getHomeFlag());
            inMenu = "1".equals(response.getMenuFlag());
            hasThumbnail = "1".equals(response.getThumbnailFlag());
            homeOrder = order(response.getHomeOrder());
            menuOrder = order(response.getMenuOrder());
        }

        // The orders arrive as strings; one that is not a number sorts last.
        private static int order(String value) {
            try {
                return Integer.parseInt(value.trim());
            } catch (RuntimeException e) {
                return Integer.MAX_VALUE;
            }
        }
    }

    public final List<MenuDataItem> entries = new ArrayList<>();

    public MenuData(List<EmtgMenuResponse> list) {
        if (list != null) {
            for (EmtgMenuResponse response : list) {
                if (response != null) {
                    entries.add(new MenuDataItem(response));
                }
            }
        }
    }

    public static MenuData empty() {
        return new MenuData(null);
    }

    /** The menu used without the server: the HOME section alone. */
    public static MenuData createDefault() {
        return new MenuData(Collections.singletonList(
                new EmtgMenuResponse("HOME", "", "0", "0", "1", "1", "0", "0", "0", "")));
    }

    /** For a page that opens before any menu was loaded. */
    public static MenuData load() {
        return createDefault();
    }

    /** The home pager's sections, in home order. */
    public List<MenuDataItem> getItems() {
        List<MenuDataItem> items = new ArrayList<>();
        for (MenuDataItem item : entries) {
            if (item.isAppPage) {
                items.add(item);
            }
        }
        Collections.sort(items, Comparator.comparingInt(item -> item.homeOrder));
        return items;
    }

    /** The menu tiles, in menu order. */
    public List<MenuDataItem> getMenuItems(boolean top) {
        return menuEntries(true, top);
    }

    /** The menu's text links, in menu order. */
    public List<MenuDataItem> getShortcuts(boolean top) {
        return menuEntries(false, top);
    }

    private List<MenuDataItem> menuEntries(boolean tiles, boolean top) {
        List<MenuDataItem> items = new ArrayList<>();
        for (MenuDataItem item : entries) {
            if (item.inMenu && item.hasThumbnail == tiles && item.membersOnly == top) {
                items.add(item);
            }
        }
        Collections.sort(items, Comparator.comparingInt(item -> item.menuOrder));
        return items;
    }
}
