/*
 * Turns blog list items held by MovieListAdapter into RecyclerView rows. getItemViewType maps each
 * BlogEntryItem's type to a view type through ResourceMapper. onCreateViewHolder wraps that view
 * type in a ContentViewType, whose layout comes from findLayout, and inflates it into a
 * ContentViewHolder that keeps the grid size. onBindViewHolder and onViewRecycled map that stored
 * grid size back to a kind and its IdRange ordinal: ordinals 0 to 2 are bound with title, date,
 * thumbnail and nickname or a placeholder, and ordinals 0 and 1 have their thumbnail cleared on
 * recycle. Taps on valid entries reach notifyItemClick through ContentClickListener.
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

import app.home.MovieListAdapter;
import app.model.BlogListResponse;
import app.util.IdRange;

public final class ContentAdapter extends MovieListAdapter {

    /**
     * Keeps the GridSize it was created with, so binding and recycling read the row's kind from
     * the holder instead of from the item at the position.
     */
    public static final class ContentViewHolder extends ItemViewHolder {
        public static final int viewType = 0;

        public ContentViewHolder(View v, GridSize gridSize) {
            super(v, gridSize);
        }
    }

    /**
     * Pairs a view type with the layout findLayout picks for it. Being an inner class, each
     * instance also holds a reference to the adapter that created it.
     */
    public final class ContentViewType extends GridSize {

        public ContentViewType(int type) {
            super(type, findLayout(type));
        }
    }

    /**
     * Takes the layout of the first id in IdRange.range(3) whose view type matches. If none
     * matches, the dummy layout is used.
     */
    private static int findLayout(int type) {
        // The dummy layout is the fallback, so a view type that no id maps to, such as the -1 from
        // getItemViewType when nothing maps to it, still inflates a row.
        int layout = R.layout.dummy_content_layout;
        int[] ids = IdRange.range(3);
        for (int id : ids) {
            if (ResourceMapper.blogViewType(id) == type) {
                layout = ResourceMapper.blogLayout(id);
                break;
            }
        }

        return layout;
    }

    public ContentAdapter(Context context, LayoutInflater inflater) {
        super(context, inflater);
    }

    /**
     * Clearing the drawable on recycle drops the old image from the reused row before it is bound
     * to another entry; rows of other kinds keep theirs.
     */
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof ContentViewHolder) {
            ContentViewHolder vh = (ContentViewHolder) holder;
            GridSize viewType = vh.gridSize;
            int kind = ResourceMapper.blogTypeOf(viewType);
            int idKind = IdRange.ordinal(kind);
            boolean recycle = false;
            switch (idKind) {
                case 0:
                case 1:
                    recycle = true;
                    break;
                default:
                    break;
            }
            if (recycle) {
                View container = vh.itemView;
                // The cast assumes the recycled layout contains a view with the thumbnail id.
                ImageView thumbnail = (ImageView) container.findViewById(R.id.thumbnail);
                thumbnail.setImageDrawable(null);
            }
        }
    }

    /**
     * Gives -1 when the list is empty or the item is not a BlogEntryItem; otherwise it gives the
     * item's type translated by ResourceMapper.blogViewType, which onCreateViewHolder then
     * receives as viewType.
     */
    public int getItemViewType(int position) {
        int viewType = -1;
        if (super.getSize() > 0 && super.getItem(position) instanceof BlogEntryItem) {
            int type = ((BlogEntryItem) super.getItem(position)).type;
            viewType = ResourceMapper.blogViewType(type);
        }

        return viewType;
    }

    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The holder the superclass returns here is not used; only the ContentViewHolder built
        // below reaches RecyclerView.
        super.onCreateViewHolder(parent, viewType);

        LayoutInflater inflater = super.inflater;
        GridSize gridSize = new ContentViewType(viewType);
        // The layout id is read from the grid size's height field, so the row layout follows the
        // view type through ContentViewType.
        int layout = gridSize.height;
        View v = inflater.inflate(layout, parent, false);
        ContentViewHolder holder = new ContentViewHolder(v, gridSize);
        return holder;
    }

    /**
     * Height, placeholder and click listener are reset on each bind because holders are reused
     * across entries; holders of other types, or with ordinals above 2, are left untouched.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        int layoutHeight;
        if (holder instanceof ContentViewHolder) {
            ContentViewHolder vh = (ContentViewHolder) holder;
            GridSize vt = vh.gridSize;
            View container = vh.itemView;
            // Row height is derived from this width, which keeps each row at a fixed aspect ratio.
            int cell = super.itemWidth;
            ViewGroup.LayoutParams params;
            int kind = ResourceMapper.blogTypeOf(vt);
            int idKind = IdRange.ordinal(kind);
            switch (idKind) {
                case 0:
                case 1:
                case 2:

                    Object item = super.getItem(position);
                    if(item instanceof BlogEntryItem) {
                        BlogEntryItem card = (BlogEntryItem) item;
                        // Items without an entry collapse to zero height
                        layoutHeight = card.entry == null ? 0 : (int) (cell * 0.5602F);

                        // Worked case: a 1000 px cell gives a 560 px row (560.2 cut by the int
                        // cast), and an item with no entry gets 0 px.
                        params = container.getLayoutParams();
                        params.height = layoutHeight;

                        {

                            BlogListResponse.BlogEntry blogEntry = card.entry;

                            // The placeholder group gets the dummy rectangle image on every bind.
                            // It is later hidden only for a valid entry, and shown for an invalid
                            // one or for type 3 without a category.
                            ViewGroup metrics = (ViewGroup) container.findViewById(R.id.empty_thumbnail);
                            ImageView image = metrics.findViewById(R.id.empty_thumbnail_image);
                            setPlaceholder(metrics, image, R.drawable.empty_dummy_thumbnail_image_rectangle);
                            // Only a valid entry gets a click listener.
                            container.setOnClickListener(null);

                            if (blogEntry != null) {
                                if (blogEntry.isValid()) {
                                    metrics.setVisibility(View.GONE);

                                    // Each lookup is null-checked before use, so a layout lacking
                                    // one of these views still binds the others.
                                    TextView title = (TextView) container.findViewById(R.id.title);
                                    TextView startTime = (TextView) container.findViewById(R.id.start_date);
                                    ImageView thumbnail = (ImageView) container.findViewById(R.id.thumbnail);
                                    TextView tag = (TextView) container.findViewById(R.id.nickname);

                                    String name = blogEntry.title;
                                    String startTimeText = blogEntry.startDate;
                                    String url = blogEntry.thumbnailUrl;
                                    String nickname = blogEntry.nickname;

                                    String fullPath = card.snsUid;
                                    int itemId = card.position;

                                    if (title != null) {
                                        title.setText(name);
                                    }
                                    if (startTime != null) {
                                        formatDate(startTime, startTimeText);
                                    }
                                    if (thumbnail != null) {
                                        loadImage(thumbnail, url, R.drawable.empty_dummy_thumbnail_image_rectangle);
                                    }

                                    // The nickname is shown only when it is non-empty and the
                                    // card's snsUid is exactly snsuid_all. INVISIBLE rather than
                                    // GONE keeps the label's space, so the row layout does not
                                    // shift.
                                    if (!TextUtils.isEmpty(nickname)) {
                                        if (tag != null) {
                                            if (!TextUtils.isEmpty(fullPath) && fullPath.equals("snsuid_all")) {
                                                tag.setText(nickname);
                                                tag.setVisibility(View.VISIBLE);
                                            } else {
                                                tag.setVisibility(View.INVISIBLE);
                                            }
                                        }
                                    } else if (tag != null) {
                                        tag.setVisibility(View.INVISIBLE);
                                    }

                                    // The listener carries card.position, the item's own number,
                                    // not the adapter position.
                                    View.OnClickListener listener = new ContentClickListener(this, itemId);

                                    container.setOnClickListener(listener);
                                } else {
                                    metrics.setVisibility(View.VISIBLE);

                                }
                            } else {
                                // Entries without a blog entry but with a category act as headers;
                                // an empty category name leaves whatever text the reused row
                                // already showed.
                                if (card.category != null) {
                                    TextView title = (TextView) container.findViewById(R.id.blog_title);
                                    if (title != null) {

                                        String streamingHeader = card.category.name;
                                        if (!TextUtils.isEmpty(streamingHeader)) {
                                            title.setText(streamingHeader);
                                        }
                                    }
                                } else {
                                    // Types other than 3 leave the placeholder's visibility as an
                                    // earlier bind set it.
                                    if (card.type == 3) {

                                        metrics.setVisibility(View.VISIBLE);
                                    }
                                }
                            }

                            // Animation gets both the adapter position and the card's own number.
                            animateItem(vh.itemView, position, card.position);
                        }
                    }

                    break;
                default:
            }
        }
    }

    public int getItemCount() {
        return super.getItemCount();
    }

    public void finalize() throws Throwable {
        super.finalize();
    }
}
