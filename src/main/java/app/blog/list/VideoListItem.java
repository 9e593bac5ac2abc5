/*
 * Row model for the video list that holds a video item, an id and a view type; the id-only
 * constructor leaves the content null and sets viewType 1, which VideoListAdapter binds as an
 * empty placeholder.
 */
package app.blog.list;

import app.home.BaseListItem;
import app.model.VideoResponse;

/**
 * 動画リスト
 */
public final class VideoListItem extends BaseListItem {

    // 動画コンテンツ
    public VideoResponse.VideoItem content = null;

    // ID
    public int id = 0;

    // ビュータイプ
    public int viewType = 0;

    public VideoListItem(VideoResponse.VideoItem content, int id, int viewType) {
        super();
        this.content = content;
        this.id = id;
        this.viewType = viewType;
    }

    public VideoListItem(int id) {
        super();
        this.id = id;
        this.viewType = 1;
    }
}
