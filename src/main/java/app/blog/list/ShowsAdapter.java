/*
 * Binds NewsListItem rows into a RecyclerView as strips of fixed height ratio, each with a
 * thumbnail area as wide as the row is tall. getItemViewType turns an item's viewType into 1 for
 * content or -1 for the dummy. onCreateViewHolder stores that value and its layout in a ShowsItem
 * and inflates the layout, and onBindViewHolder reads the holder's type back through
 * ResourceMapper.showsTypeOf. Only valid content gets its title, place, thumbnail and a
 * ShowsClickListener carrying the item's id. Invalid rows, and placeholders of view type 2, show
 * the empty thumbnail.
 */
package app.blog.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

import java.util.Objects;

import app.home.BaseListItem;
import app.home.MovieListAdapter;
import app.model.ShowsResponse;
import app.util.IdRange;

public final class ShowsAdapter extends MovieListAdapter {

    @Override
    public final int getItemViewType(int position) {
        // A viewType of 1 gives 1, 2 gives -1, and any other value throws. An empty adapter or a
        // row that is not a NewsListItem returns INVALID_TYPE, which is also -1, so those rows get
        // the dummy layout too.
        if (getSize() > 0) {
            BaseListItem item = getItem(position);
            if (item instanceof NewsListItem)
                return ResourceMapper.showsViewType(((NewsListItem)getItem(position)).viewType);
        }
        return RecyclerView.INVALID_TYPE;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof ShowsViewHolder) {
            final ShowsViewHolder viewHolder = (ShowsViewHolder)holder;

            // The ordinal comes from the holder's grid size width, which is the view type the
            // holder was created with, not from the item at this position.
            final int gridType = IdRange.ordinal(ResourceMapper.showsTypeOf(viewHolder.gridSize));
            if (gridType == 0
                    || gridType == 1) {
                final BaseListItem item = getItem(position);
                if (item instanceof NewsListItem) {
                    final NewsListItem newsItem = (NewsListItem)item;

                    // calc size.
                    final int itemWidth = this.itemWidth;
                    Objects.requireNonNull(newsItem);
                    // Height is 0.3889 of the item width, truncated, so a width of 360 gives 140.
                    // The thumbnail area is then set 140 wide to match the row height.
                    final int itemHeight = (int)(itemWidth * 0.3889f);

                    viewHolder.itemView.getLayoutParams().height = itemHeight;
                    ViewGroup leftLayout = viewHolder.itemView.findViewById(R.id.thumbnail_layout);
                    if (leftLayout != null){
                        leftLayout.getLayoutParams().width = itemHeight;
                    }

                    // Even positions take the primary color and odd positions the secondary, which
                    // alternates the row colors.
                    if (position % 2 == 0){
                        viewHolder.itemView.setBackgroundResource(R.color.shows_item_background_primary_color);
                    }else{
                        viewHolder.itemView.setBackgroundResource(R.color.shows_item_background_secondary_color);
                    }
                    final View itemView = viewHolder.itemView;
                    ViewGroup emptyThumbnail = itemView.findViewById(R.id.empty_thumbnail);
                    ImageView emptyThumbnailImage = emptyThumbnail.findViewById(R.id.empty_thumbnail_image);
                    setPlaceholder(emptyThumbnail, emptyThumbnailImage, R.drawable.empty_dummy_thumbnail_image_rectangle);

                    // The click listener is reset before branching because a reused holder may
                    // still carry one from an earlier row.
                    final ShowsResponse.ShowItem content = newsItem.content;
                    // Null content means a placeholder row. Only view type 2 shows the empty
                    // thumbnail here, and otherwise its visibility is left as it was. Only valid
                    // content gets a click listener.
                    itemView.setOnClickListener(null);
                    if (content == null) {
                        // dummy placeholder item
                        if (newsItem.viewType == 2) {
                            emptyThumbnail.setVisibility(View.VISIBLE);
                        }
                    }else if (content.isValid()){
                        emptyThumbnail.setVisibility(View.GONE);
                        TextView titleView = itemView.findViewById(R.id.title);
                        TextView placeView = itemView.findViewById(R.id.place);
                        TextView haihunView = itemView.findViewById(R.id.haihun);

                        ImageView imgView = itemView.findViewById(R.id.news_thumbnail);
                        String title = content.title;
                        String date = content.place;
                        final String thumbnailUrl = content.thumbnailUrl;
                        // The listener receives the item's id rather than the adapter position,
                        // and the same id drives animateItem below.
                        final int itemIndex = newsItem.id;
                        if (titleView != null){
                            titleView.setText(title);
                        }
                        if (placeView != null){
                            placeView.setText(date);
                        }
                        if (imgView != null) {
                            loadImage(imgView, thumbnailUrl, R.drawable.empty_dummy_thumbnail_image_rectangle);
                        }

                        // Item click.
                        itemView.setOnClickListener(new ShowsClickListener(this, itemIndex));
                    }else {
                        emptyThumbnail.setVisibility(View.VISIBLE);
                    }

                    // アイテムにアニメーションを適応させます
                    animateItem(viewHolder.itemView, position, newsItem.id);
                }
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        super.onCreateViewHolder(parent, viewType);

        final LayoutInflater layoutInflater = this.inflater;
        // The view type is passed first and its layout resource second. inflate reads the layout
        // back from height, and showsTypeOf later compares the view type against width.
        final GridSize size = new ShowsItem(viewType);
        final int itemLayout = ShowsViewHolder.VIEW_TYPE;
        final View itemView = layoutInflater.inflate(size.height, parent, false);
        return new ShowsViewHolder(itemView, size);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof ShowsViewHolder) {
            ShowsViewHolder viewHolder = (ShowsViewHolder) holder;
            int gridType = IdRange.ordinal(ResourceMapper.showsTypeOf(viewHolder.gridSize));
            // Removes the previous thumbnail drawable from a recycled holder with ordinal 0 before
            // the view is reused.
            if (gridType == 0) {
                ImageView imgView = viewHolder.itemView.findViewById(R.id.news_thumbnail);
                imgView.setImageDrawable(null);
            }
        }
    }

    public ShowsAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    @Override
    public final int getPreloadCount() {
        return 5;
    }

    @Override
    public final void finalize() throws Throwable {
        super.finalize();
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }

    public static final class ShowsViewHolder extends ItemViewHolder {

        public static final int VIEW_TYPE;

        static {
            VIEW_TYPE = 0;
        }

        public ShowsViewHolder(View itemView, GridSize gridSize) {
            super(itemView, gridSize);
        }
    }

    public final class ShowsItem extends GridSize {

        public ShowsItem(int columns) {
            // Passes the view type through as the first constructor value and resolves its layout
            // once, at construction.
            super(columns, layoutForViewType(columns));
        }
    }

    // Layout of the shows type whose view type matches, or the dummy layout.
    private static int layoutForViewType(int viewType) {
        // View type 1 matches ordinal 1 and gets the shows layout. -1, which includes
        // INVALID_TYPE, matches ordinal 2 and gets the dummy layout, the same result as the
        // fallback.
        for (int type : IdRange.range(2)) {
            if (ResourceMapper.showsViewType(type) == viewType)
                return ResourceMapper.showsLayout(type);
        }
        return R.layout.dummy_content_layout;
    }
}
