/*
 * Builds video and image rows for VideoListItem entries, choosing layouts through
 * ResourceMapper.homeViewType in the same way the card adapter does. Binding sizes each row with
 * calcItemHeight, shows a placeholder when the content is null, loads the thumbnail, shows a video
 * icon for mediaType 7, and for a row with a video URL creates and caches a player, starting
 * playback at position 0 or when a player already existed for that position. onPlayerStarted then
 * swaps the thumbnail out and the player view in. preloadCount counts how many leading rows it
 * takes to fill the parent's height; it is recomputed on setItems, on the first addItems, and on
 * view creation while it is still 0.
 */
package app.blog.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.superbeaver.sp.R;

import java.util.ArrayList;

import app.home.BaseListItem;
import app.home.MovieListAdapter;
import app.model.VideoResponse;
import app.view.AnimationMode;
import app.util.IdRange;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

/**
 * 動画リストのアダプタ
 */
public final class VideoListAdapter extends MovieListAdapter {

    /**
     * Parent from the latest onCreateViewHolder; recalcVisibleCount measures against its height
     * and does nothing while it is null.
     */
    public ViewGroup recyclerParent = null;

    // 表示エントリ数
    public int preloadCount = 0;

    // ビューホルダ
    public static final class VideoViewHolder extends ItemViewHolder {

        public static final int viewType = 0;

        public VideoViewHolder(View itemView, GridSize gridSize) {
            super(itemView, gridSize);
        }
    }

    // グリッドサイズ
    public final class VideoLayoutType extends GridSize {

        /**
         * Hands GridSize the view type together with the layout id from getHomeLayout; the id is
         * later read back from gridSize.height.
         */
        public VideoLayoutType(int viewType) {
            super(viewType, getHomeLayout(viewType));
        }

    }

    // ビュータイプに対応するレイアウト(該当なしはダミー)
    private static int getHomeLayout(int viewType) {
        // Returns the home layout of the first IdRange value whose home view type equals viewType;
        // an unmatched type such as -1 gets the dummy layout.
        for (int value : IdRange.range(2)) {
            if (ResourceMapper.homeViewType(value) == viewType) {
                return ResourceMapper.homeLayout(value);
            }
        }
        return R.layout.dummy_content_layout;
    }

    @Override
    public final int getItemViewType(int position) {
        if (getSize() <= 0) {
            return -1;
        }
        // Empty lists and entries that are not VideoListItem report -1, which getHomeLayout maps
        // to the dummy layout.
        if (getItem(position) instanceof VideoListItem) {
            return ResourceMapper.homeViewType(((VideoListItem) getItem(position)).viewType);
        }
        return -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);

        // The parent is stored before the recount so that the recount has a height to measure; the
        // count is only recomputed here while it is still 0.
        recyclerParent = parent;
        if (preloadCount == 0) {
            recalcVisibleCount();
        }

        final GridSize gridSize = new VideoLayoutType(viewType);
        final View row = inflater.inflate(gridSize.height, parent, false);
        return new VideoViewHolder(row, gridSize);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (!(holder instanceof VideoViewHolder)) {
            return;
        }

        // ホルダ
        final VideoViewHolder vh = (VideoViewHolder) holder;

        // ビュータイプ(該当なしは2)
        final GridSize gridSize = vh.gridSize;
        // Finds the IdRange value whose home view type equals the view type kept in
        // gridSize.width, using 2 when none matches; only ordinals 0 and 1 are bound.
        int type = 2;
        for (int value : IdRange.range(2)) {
            if (ResourceMapper.homeViewType(value) == gridSize.width) {
                type = value;
                break;
            }
        }
        final int index = IdRange.ordinal(type);
        if (index != 0 && index != 1) {
            return;
        }

        final BaseListItem baseItem = getItem(position);
        if (!(baseItem instanceof VideoListItem)) {
            return;
        }
        final VideoListItem item = (VideoListItem) baseItem;

        // サムネイル
        final ViewGroup empty = vh.itemView.findViewById(R.id.empty_thumbnail);
        // Content is null for placeholder items, such as those built with the id-only
        // VideoListItem constructor.
        final VideoResponse.VideoItem videoItem = item.content;

        // サムネイルの高さ
        vh.itemView.getLayoutParams().height = calcItemHeight(videoItem, position);

        if (empty != null) {
            final ImageView emptyImage = empty.findViewById(R.id.empty_thumbnail_image);
            setPlaceholder(empty, emptyImage, R.drawable.empty_dummy_thumbnail_image_rectangle);

            // The placeholder is visible exactly when there is no content, so a reused row never
            // keeps the other state.
            empty.setVisibility(videoItem == null ? View.VISIBLE : View.GONE);
        }

        // A placeholder row gets no click listener and no player, only its entrance animation.
        if (videoItem == null) {
            vh.itemView.setOnClickListener(null);
            // アニメーション
            animateItem(vh.itemView, position, item.id);
            return;
        }

        //サムネイル画像URL
        final String str_thumbnail = videoItem.thumbnailUrl;
        // ビデオURL
        final String sample_jp = videoItem.videoUrl;
        //動画か画像か
        final int flag = videoItem.mediaType;

        TopCropImageView thumbnail = vh.itemView.findViewById(R.id.thumbnail);
        final StyledPlayerView player_view = vh.itemView.findViewById(R.id.player_view);
        ImageView image_home_video = vh.itemView.findViewById(R.id.image_home_video);

        //サムネイル表示
        if (thumbnail != null && !TextUtils.isEmpty(str_thumbnail)) {
            // The thumbnail is loaded only for a non-empty URL; otherwise the view keeps whatever
            // drawable it already has.
            loadImage(thumbnail, str_thumbnail, R.drawable.empty_dummy_thumbnail_image_rectangle);
        }

        if (image_home_video != null) {
            // mediaType 7 shows the video icon; any other value hides it.
            if (flag != 7) {
                //画像のとき
                image_home_video.setVisibility(View.GONE);
            } else {
                //動画アイコン表示
                image_home_video.setVisibility(View.VISIBLE);
            }
        }

        // URL
        if (!TextUtils.isEmpty(sample_jp) && player_view != null) {
            // needsPlay is read before cachePlayer registers the new entry, so it records whether
            // a player already existed for this position before this bind.
            PlayerEntry selectDefault = createPlayer(player_view, sample_jp, position);

            //プレーヤーが無いときだけ
            final boolean needsPlay = getPlayer(position) == null;

            // プレイヤー登録
            cachePlayer(selectDefault);

            // 再生
            if (position == 0 || !needsPlay) {
                // For example, on the first bind of position 3 no player is cached yet, so the
                // thumbnail stays visible and nothing plays; a later bind of the same position
                // plays.
                play(selectDefault);
            } else {
                if (thumbnail != null) {
                    thumbnail.setVisibility(View.VISIBLE);
                }
            }

        } else {
            // URLが設定されていない
            if (player_view != null) {
                // Without a video URL the player view is hidden and the thumbnail is shown in its
                // place.
                player_view.setVisibility(View.GONE);
            }
            if (thumbnail != null) {
                thumbnail.setVisibility(View.VISIBLE);
            }
        }

        // クリックリスナー設定
        holder.itemView.setOnClickListener(new VideoClickListener(this, item));

        // アニメーション
        animateItem(vh.itemView, position, item.id);
    }

    @Override
    public final void onPlayerStarted(PlayerEntry selectDefault) {
        // Works only when the thumbnail and the player view are siblings of the entry's view under
        // the same parent; it hides the first and shows the second.
        if (selectDefault != null) {
            final View itemView = selectDefault.view;
            if (itemView != null) {
                final ViewGroup parent = (ViewGroup) itemView.getParent();
                if (parent != null) {
                    View thumbnail = parent.findViewById(R.id.thumbnail);
                    if (thumbnail != null) {
                        thumbnail.setVisibility(View.GONE);
                    }
                    StyledPlayerView playerView = parent.findViewById(R.id.player_view);
                    if (playerView != null) {
                        playerView.setVisibility(View.VISIBLE);
                    }
                }
            }
        }
    }

    public VideoListAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
        animeState = AnimationMode.VISIBLE_FIRST_ANIME;
    }

    @Override
    public final void addItems(ArrayList<? super BaseListItem> items) {
        // The size is read before adding, so the recount happens only when the list was empty
        // before this batch.
        final int pos = getSize();
        super.addItems(items);
        if (pos == 0) {
            // 一番上であれば再計算
            recalcVisibleCount();
        }
    }

    @Override
    public final int getPreloadCount() {
        return preloadCount;
    }

    public final int calcItemHeight(VideoResponse.VideoItem item, int position) {
        double sw = 0;
        double sh = 0;
        // With a 1080 px wide screen, a top item reporting 0×0 uses 360×240 and gets 1080·240/360
        // = 720 px.
        if (position == 0 && item != null && item.width == 0 && item.height == 0) {
            // 一番上の位置でデータが存在しない場合は初期サイズを設定
            sw = 360;
            sh = 240;
        } else if (position == 0 && item != null && item.width > 0 && item.height > 0) {
            // 一番上の位置でデータがある場合は取得した値を利用
            sw = item.width;
            sh = item.height;
        } else {
            // それ以外の場合は高さ指定
            sw = 360;
            // Every other row uses 360×192, which gives 576 px on a 1080 px screen.
            sh = 192;
        }
        return scaleWidth(sw, sh);
    }

    public final void recalcVisibleCount() {
        final ViewGroup parent = this.recyclerParent;

        // Nothing is counted for an empty list, and preloadCount keeps its previous value.
        if (super.getItemCount() == 0) {
            // データが空の場合は何もしない
            return;
        }

        if (parent == null) {
            return;
        }

        // If the parent has not been laid out yet its height is 0, so the first row already
        // reaches it and the count becomes 1.
        final int bottom = parent.getHeight();
        // これまでのスクロールの高さ
        int scroll_height = 0;
        // 表示エントリ数
        this.preloadCount = 0;
        // Each entry is cast to VideoListItem, so the list must hold only that type; the row that
        // crosses the bottom is also counted.
        for (int i = 0; i < getSize(); i++) {
            final VideoListItem item = (VideoListItem) getItem(i);
            final VideoResponse.VideoItem videoItem = item.content;
            scroll_height += calcItemHeight(videoItem, i);

            // 表示エントリ数をカウント
            this.preloadCount++;

            // For example, with a 2000 px parent and heights 720, 576, 576 and 576, the running
            // totals are 720, 1296, 1872 and 2448, so the count stops at 4.
            if (scroll_height >= bottom) {
                break;
            }
        }
    }

    public final int scaleWidth(double sw, double sh) {
        // Scales the sh/sw ratio to the full screen width and rounds it; callers always pass a
        // positive sw.
        return (int)Math.round(context.getResources().getDisplayMetrics().widthPixels * sh / sw);
    }

    @Override
    public final void setItems(ArrayList<? super BaseListItem> items) {
        // Replacing the whole list always recounts the rows that fill the first screen.
        super.setItems(items);
        recalcVisibleCount();
    }

    @Override
    public final void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
    }

    @Override
    public final void onDetachedFromRecyclerView(RecyclerView recyclerView) {
        super.onDetachedFromRecyclerView(recyclerView);
    }

    @Override
    public final boolean onFailedToRecycleView(RecyclerView.ViewHolder holder) {
        return super.onFailedToRecycleView(holder);
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

}
