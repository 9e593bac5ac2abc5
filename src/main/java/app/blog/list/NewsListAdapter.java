/*
 * Maps each VideoItem row to a view type through ResourceMapper.newsViewType, then builds a
 * LayoutInfo for that type whose layout comes from resolveLayout, and inflates the row from it.
 * Binding and recycling both turn the holder's gridSize back into a category with
 * ResourceMapper.newsTypeOf and IdRange.ordinal. Categories 0 and 1 get title, date, thumbnail and
 * click handling in bindThumbnailMovie. Category 0 alone has its thumbnail drawable cleared on
 * recycle. Any other category is left unbound.
 */
package app.blog.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.home.BaseListItem;
import app.home.MovieListAdapter;
import com.superbeaver.sp.R;
import app.util.IdRange;
import app.model.ShowsResponse;

/**
 * 动画Adapter
 */
public final class NewsListAdapter extends MovieListAdapter {

    /**
     * アイテムのViewHolder
     */
    public static final class ViewHolder extends ItemViewHolder {

        /**
         * デフォルトTypeを定義
         */
        public static final int defaultViewType = 0;

        /**
         * Keeps gridSize on the holder so onBindViewHolder and onViewRecycled can work out the
         * row's category later.
         */
        public ViewHolder(View itemView, GridSize gridSize) {
            super(itemView, gridSize);
        }
    }

    /**
     * ViewTypeに対応するレイアウト情報
     */
    public final class LayoutInfo extends GridSize {
        /**
         * The view type is passed in as gridSize, and resolveLayout turns it into a layout
         * resource, falling back to dummy_content_layout when nothing matches.
         */
        public LayoutInfo(int gridSize) {
            super(gridSize, resolveLayout(gridSize));
        }
    }

    public NewsListAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    /**
     * RecyclerViewの全てのアイテムView共通の分岐判定の取得
     *
     * @param pos 索引
     * @return int
     */
    @Override
    public int getItemViewType(int pos) {
        // Returns -1 when the adapter is empty or the row is not a VideoItem. Otherwise it returns
        // the item's viewType mapped through ResourceMapper.newsViewType.
        if (this.getSize() > 0 && getItem(pos) instanceof VideoItem) {
            return ResourceMapper.newsViewType(((VideoItem) getItem(pos)).viewType);
        }

        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder returned by the base call is not used. The holder built below is the one
        // returned.
        super.onCreateViewHolder(parent, viewType);

        // viewType comes from getItemViewType, so it can be -1 for an empty adapter or a
        // non-VideoItem row. That value then resolves to whatever layout resolveLayout finds for
        // it.
        LayoutInfo gridSize = new LayoutInfo(viewType);
        // attachToRoot is false because RecyclerView adds the item view to the parent itself.
        View itemView = this.inflater.inflate(gridSize.height, parent, false);

        return new ViewHolder(itemView, gridSize);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;

            // Only categories 0 and 1 are bound. For other categories the view keeps whatever the
            // inflated layout shows.
            switch (IdRange.ordinal(
                    ResourceMapper.newsTypeOf(itemHolder.gridSize))) {
                case 0:
                case 1: {
                    /* サムネ動画一覧 */
                    BaseListItem baseItem = getItem(position);
                    // Guards against rows of another BaseListItem type, which are skipped without
                    // binding.
                    if (baseItem instanceof VideoItem) {
                        bindThumbnailMovie(itemHolder, (VideoItem) baseItem, position);
                    }
                    break;
                }
            }
        }
    }

    /**
     * リサイクル時にサムネイルを解放します
     *
     * @param holder holder
     */
    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Base recycling runs before the thumbnail is released.
        super.onViewRecycled(holder);

        if (holder instanceof ViewHolder) {
            ViewHolder itemHolder = (ViewHolder) holder;

            switch (IdRange.ordinal(ResourceMapper.newsTypeOf(itemHolder.gridSize))) {
                case 0:
                    // Assumes category 0 layouts contain R.id.thumbnail. Clearing the drawable
                    // drops the image reference while the view waits for reuse.
                    ImageView imageView = itemHolder.itemView.findViewById(R.id.thumbnail);
                    imageView.setImageDrawable(null);
            }
        }
    }

    @Override
    public void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public int getItemCount() {
        return super.getItemCount();
    }

    /**
     * ThumbnailMovie
     *
     * @param holder ViewHolder
     */
    private void bindThumbnailMovie(ViewHolder holder,
                                    VideoItem movieItem, final int position) {
        int itemWidth = this.itemWidth;
        // Height is 0.5602 of the shared item width, truncated to an int. A width of 1000 gives
        // 560.
        holder.itemView.getLayoutParams().height = (int) (itemWidth * 0.5602F);

        // 占位符图片
        ViewGroup thumbnailHolder = holder.itemView.findViewById(R.id.empty_thumbnail);
        // The placeholder image is reset on every bind whenever the layout has an empty_thumbnail
        // group.
        if (null != thumbnailHolder) {
            ImageView emptyImageView = thumbnailHolder.findViewById(R.id.empty_thumbnail_image);
            setPlaceholder(thumbnailHolder, emptyImageView, R.drawable.empty_dummy_thumbnail_image_rectangle);
        }

        // The previous row's listener is cleared first. Only rows whose content branch runs below
        // get a new one, so placeholder rows are never clickable.
        holder.itemView.setOnClickListener(null);
        if (null != movieItem.movieInfo) {
            // When a layout has no empty_thumbnail group, the content branch runs even if the
            // movie has no thumbnail.
            if (null != thumbnailHolder && !movieItem.movieInfo.hasThumbnail()) {
                // サムネイルがない場合はプレースホルダーのみ表示
                thumbnailHolder.setVisibility(View.VISIBLE);
            } else {
                if (null != thumbnailHolder) {
                    thumbnailHolder.setVisibility(View.GONE);
                }

                TextView titleView = holder.itemView.findViewById(R.id.title);
                TextView startDate = holder.itemView.findViewById(R.id.start_date);
                ImageView imageView = holder.itemView.findViewById(R.id.thumbnail);

                final ShowsResponse.ShowItem movie = movieItem.movieInfo;
                String mainText = movie.title;
                String dateText = movie.startDate;
                final int index = movieItem.index;
                String thumbnailUrl = movie.thumbnailUrl;

                if (titleView != null) {
                    titleView.setText(mainText);
                }

                if (startDate != null) {
                    // The start date goes through formatDate, while endDate is appended as it is,
                    // giving "start - end".
                    startDate.setText(formatDate(startDate, dateText) + " - " + movie.endDate);
                }

                if (imageView != null) {
                    //メインサムネイル
                    loadImage(imageView, thumbnailUrl, R.drawable.empty_dummy_thumbnail_image_rectangle);
                }

                // アイテムclickイベントを追加
                holder.itemView.setOnClickListener(new NewsClickListener(this, index));
            }
        } else {
            // With no movieInfo, only view type 2 shows the placeholder. Other types keep the
            // visibility they had from the previous bind.
            if (movieItem.viewType == 2) {
                if (null != thumbnailHolder) {
                    thumbnailHolder.setVisibility(View.VISIBLE);
                }
            }
        }

        // Runs for every bound row, including placeholder rows, with both the adapter position and
        // the item's own index.
        animateItem(holder.itemView, position, movieItem.index);
    }

    /**
     * 动画描画布局的取得
     */
    private static int resolveLayout(int gridSize) {
        // The first value from IdRange.range(2) whose mapped flag equals the view type wins. No
        // match falls back to the dummy layout.
        for (int value : IdRange.range(2)) {
            // Values are tried in the order IdRange.range(2) returns them, and the first one whose
            // view type equals gridSize decides the layout.
            if (ResourceMapper.newsViewType(value) == gridSize) {
                return ResourceMapper.newsLayout(value);
            }
        }

        return R.layout.dummy_content_layout;
    }
}
