package app.blog.list;

import app.home.BaseListItem;
import app.model.ShowsResponse;

/**
 * 动画一览的简单数据类
 */
public final class VideoItem extends BaseListItem {
    public ShowsResponse.ShowItem movieInfo;
    /**
     * Sent to NewsClickListener when the row is bound, instead of the adapter position.
     */
    public int index;
    /**
     * Layout 判别值
     */
    public int viewType;

    public VideoItem(ShowsResponse.ShowItem movieInfo, int index, int viewType) {
        this.movieInfo = movieInfo;
        this.index = index;
        this.viewType = viewType;
    }
}
