/*
 * Radio list row holding response data (null for placeholders), the id RadioFragment matches on
 * click, and a view type: 1 for loaded rows, 2 for placeholders.
 */
package app.blog.list;

import app.home.BaseListItem;
import app.model.RadioResponse;

public final class RadioItem extends BaseListItem {
    public RadioResponse.RadioItemData data;
    public int viewType;
    public int id;

    public RadioItem(RadioResponse.RadioItemData cardItemData, int cardItemId, int cardViewType) {

        this.data = cardItemData;
        this.id = cardItemId;
        this.viewType = cardViewType;
    }
}
