/*
 * Builds card rows for RadioItem entries in a RecyclerView. getItemViewType maps each item's
 * viewType through ResourceMapper.radioViewType, and onCreateViewHolder passes that view type to
 * CardLayoutType, which picks the layout id that inflate later reads back from gridSize.height.
 * onBindViewHolder reads the holder's GridSize to decide whether to fill the row at all, then
 * sizes it from itemWidth, toggles the empty thumbnail, and fills title, start time, category and
 * thumbnail when the data is available. onViewRecycled clears the thumbnail of ordinal-0 cards so
 * a reused row starts without an image.
 */
package app.blog.list;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

import app.home.BaseListItem;
import app.home.MovieListAdapter;
import app.util.IdRange;

/**
 * カード型リストのアダプタ
 */
public final class ContentCardAdapter extends MovieListAdapter {

    // ビューホルダ
    public static final class CardViewHolder extends ItemViewHolder {

        public static final int viewType = 0;

        public CardViewHolder(View itemView, GridSize gridSize) {
            super(itemView, gridSize);
        }
    }

    // グリッドサイズ
    public final class CardLayoutType extends GridSize {

        /**
         * Hands GridSize the view type together with the layout id chosen by getCardLayout;
         * onCreateViewHolder inflates the id found in the height slot.
         */
        public CardLayoutType(int flagx) {
            super(flagx, getCardLayout(flagx));
        }
    }

    // ビュータイプに対応するレイアウト(該当なしはダミー)
    private static int getCardLayout(int flagx) {
        // Tries the values from IdRange.range(2) in order and returns the radio layout of the
        // first whose radio view type equals flagx; a view type that matches none, such as the -1
        // from getItemViewType, falls through to the dummy layout.
        for (int value : IdRange.range(2)) {
            if (ResourceMapper.radioViewType(value) == flagx) {
                return ResourceMapper.radioLayout(value);
            }
        }
        return R.layout.dummy_content_layout;
    }

    @Override
    public final int getItemViewType(int position) {
        // An empty list reports -1, which getCardLayout turns into the dummy layout.
        if (getSize() <= 0) {
            return -1;
        }

        // Any entry that is not a RadioItem also gets -1, so it is inflated with the dummy layout
        // and skipped at bind.
        if (getItem(position) instanceof RadioItem) {
            return ResourceMapper.radioViewType(((RadioItem) getItem(position)).viewType);
        }

        return -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int flagx) {
        // The base call's return value is discarded; this method builds and returns its own
        // holder.
        super.onCreateViewHolder(parent, flagx);

        final GridSize gridSize = new CardLayoutType(flagx);
        // The layout id comes from gridSize.height, and attachToRoot is false so that RecyclerView
        // adds the row itself.
        final View row = inflater.inflate(
                gridSize.height,
                parent,
                false
        );
        return new CardViewHolder(row, gridSize);
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        if (holder instanceof CardViewHolder) {

            CardViewHolder vh = (CardViewHolder) holder;

            // Only holders whose card type has IdRange ordinal 0 or 1 are filled; any other holder
            // stays exactly as inflated.
            final int type = IdRange.ordinal(ResourceMapper.radioTypeOf(vh.gridSize));
            if (type != 0 && type != 1) {
                return;
            }

            // リストアイテム
            BaseListItem baseItem = getItem(position);
            if (!(baseItem instanceof RadioItem)) {
                return;
            }
            // The row height is then set to 0.5602 of itemWidth, so an itemWidth of 1000 px gives
            // a 560 px row.
            RadioItem item = (RadioItem) baseItem;

            // 高さ
            vh.itemView.getLayoutParams().height = (int) (itemWidth * 0.5602f);

            // サムネイル
            ViewGroup empty = vh.itemView.findViewById(R.id.empty_thumbnail);
            ImageView emptyImage = empty.findViewById(R.id.empty_thumbnail_image);
            // The placeholder drawable is applied on every bind, before the branches below decide
            // whether it is shown.
            setPlaceholder(empty, emptyImage, R.drawable.empty_dummy_thumbnail_image_rectangle);

            // With null content, only viewType 2 shows the empty thumbnail. Otherwise its
            // visibility stays as the reused view left it. Only an available item gets a click
            // listener.
            vh.itemView.setOnClickListener(null);
            if (item.data == null) {
                if (item.viewType == 2) {
                    empty.setVisibility(View.VISIBLE);
                }
            } else if (!item.data.isAvailable()) {
                // Data that is present but not available keeps the placeholder shown and leaves
                // the text and image views untouched.
                empty.setVisibility(View.VISIBLE);
            } else {
                // Each looked-up view is null-checked below, so a card layout without one of these
                // ids simply skips that field.
                empty.setVisibility(View.GONE);
                //タイトル
                TextView tv_title = vh.itemView.findViewById(R.id.title);
                //放送開始時刻
                TextView tv_start_time = vh.itemView.findViewById(R.id.start_time);
                //ハイフン
                TextView tv_haihun = vh.itemView.findViewById(R.id.haihun);
                //カテゴリー名称
                TextView tv_category_name = vh.itemView.findViewById(R.id.category_name);
                //サムネイル画像
                ImageView iv_thumbnail = vh.itemView.findViewById(R.id.thumbnail);

                //タイトル
                String str_title = item.data.title;
                //放送開始時刻
                String str_start_time = item.data.startTime;
                //カテゴリー名称
                String str_category_name = item.data.categoryName;
                //サムネイル画像URL
                String str_icon = item.data.thumbnailUrl;
                //アイテムID
                int playerId = item.id;

                // タイトル
                if (tv_title != null) {
                    tv_title.setText(str_title);
                }
                // 開始時刻
                if (tv_start_time != null) {
                    // formatDate writes the formatted start time into the view instead of setText.
                    formatDate(tv_start_time, str_start_time);
                }
                // カテゴリー名
                if (!TextUtils.isEmpty(str_category_name)) {
                    // The hyphen and the category name are shown or hidden together; the else
                    // branch hides both so that a reused row does not keep the previous item's
                    // category.
                    if (tv_haihun != null) {
                        tv_haihun.setVisibility(View.VISIBLE);
                    }
                    if (tv_category_name != null) {
                        tv_category_name.setText(str_category_name);
                        tv_category_name.setVisibility(View.VISIBLE);
                    }
                } else {
                    // カテゴリー名を表示しない(カテゴリー名が空の場合)
                    if (tv_haihun != null) {
                        tv_haihun.setVisibility(View.GONE);
                    }
                    if (tv_category_name != null) {
                        tv_category_name.setVisibility(View.GONE);
                    }
                }
                // サムネイル
                if (iv_thumbnail != null) {
                    // The rectangle placeholder is passed to loadImage as the fallback image for
                    // the thumbnail.
                    loadImage(iv_thumbnail, str_icon, R.drawable.empty_dummy_thumbnail_image_rectangle);
                }

                // クリックリスナー設定
                vh.itemView.setOnClickListener(new RadioFeedClickListener(this, playerId));
            }

            // アニメーション
            animateItem(vh.itemView, position, item.id);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof CardViewHolder) {
            CardViewHolder vh = (CardViewHolder) holder;
            // Only ordinal-0 cards are reset here, and the image is dropped so that a recycled row
            // does not show the previous thumbnail before loadImage sets the new one.
            if (IdRange.ordinal(ResourceMapper.radioTypeOf(vh.gridSize)) == 0) {
                // サムネイルをリセット
                ImageView thumbnail = vh.itemView.findViewById(R.id.thumbnail);
                thumbnail.setImageDrawable(null);
            }
        }
    }

    public ContentCardAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }

}
