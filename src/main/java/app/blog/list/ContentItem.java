/*
 * List entry for MovieAdapter that carries one RadioItemData, the item's own stored position and a
 * view type that MovieAdapter maps to a layout.
 */
package app.blog.list;

import app.home.BaseListItem;

import app.model.RadioResponse;

public final class ContentItem extends BaseListItem {
    public RadioResponse.RadioItemData content;
    public int position;
    public int viewType;

    public ContentItem(RadioResponse.RadioItemData content, int position, int viewType) {
        this.content = content;
        this.position = position;
        this.viewType = viewType;
    }
}
