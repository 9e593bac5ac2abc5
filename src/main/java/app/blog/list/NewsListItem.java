/*
 * Row model for the live list that holds a show item, a 1-based id and a view type;
 * LiveListFragment uses viewType 1 for real entries and viewType 2 with null content for
 * placeholders.
 */
package app.blog.list;

import app.home.BaseListItem;
import app.model.ShowsResponse;

/**
 * ニュースリストアイテム
 */
public final class NewsListItem extends BaseListItem {

    // ニュースコンテンツ
    public ShowsResponse.ShowItem content = null;

    // ID
    public int id = 0;

    // ビュータイプ
    public int viewType = 0;

    public NewsListItem(ShowsResponse.ShowItem content, int id, int viewType) {
        super();
        this.content = content;
        this.id = id;
        this.viewType = viewType;
    }

}
