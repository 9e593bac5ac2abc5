/*
 * Binds ContentItem entries into video or placeholder cells of a RecyclerView and attaches players
 * to items that have a video URL. getItemViewType maps each item's viewType through
 * ResourceMapper, onCreateViewHolder turns that id back into a layout through findLayout, and
 * onBindViewHolder branches on the holder's GridSize to fill the cell. Players live in the
 * inherited playerMap, keyed by adapter position. Binding creates and caches them, onPlayerStarted
 * swaps the thumbnail for the player view, and onViewRecycled removes the entry whose view the
 * recycled cell held and clears the cell's texts.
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

import app.home.BaseListItem;
import app.home.MovieListAdapter;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.superbeaver.sp.R;

import java.util.Iterator;

import app.model.RadioResponse;

import app.util.IdRange;
import timber.log.Timber;

public final class MovieAdapter extends MovieListAdapter {
    @Override
    public final int getItemViewType(int position) {
        // Returns -1 when the list is empty or the item is not a ContentItem; findLayout falls
        // back to the dummy layout for any id that no type maps to.
        if (this.getSize() > 0 && this.getItem(position) instanceof ContentItem) {
            return ResourceMapper.videosViewType(((ContentItem) this.getItem(position)).viewType);
        }

        return -1;
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

        // The GridSize stored on the holder at creation picks the branch; ordinals other than 0, 2
        // and 3 bind nothing.
        switch (IdRange.ordinal(ResourceMapper.videosTypeOf(photoHolder.gridSize))) {
            case 2: {
                BaseListItem item = this.getItem(position);
                if (item instanceof ContentItem) {
                    ContentItem content = (ContentItem) item;
                    // Height follows the item width, e.g. itemWidth 300 gives (int)(300 * 1.1204)
                    // = 336.
                    photoHolder.itemView.getLayoutParams().height = (int) (this.itemWidth * 1.1204F);
                    // This branch never fills in content: it always shows the placeholder with no
                    // image on a white background.
                    View placeholder = (ViewGroup) photoHolder.itemView.findViewById(R.id.empty_thumbnail);
                    placeholder.setVisibility(View.VISIBLE);
                    ImageView placeholderImage = (ImageView) placeholder.findViewById(R.id.empty_thumbnail_image);
                    placeholderImage.setImageDrawable(null);
                    placeholderImage.setBackgroundColor(this.context.getResources().getColor(R.color.color_white));
                    this.animateItem(photoHolder.itemView, position, content.position);
                }
                break;
            }
            case 0:
            case 3: {
                BaseListItem item = this.getItem(position);
                if (item instanceof ContentItem) {
                    ContentItem content = (ContentItem) item;
                    // Example: itemWidth 300 gives (int)(300 * 0.5602) = 168, half the height of
                    // the branch above.
                    photoHolder.itemView.getLayoutParams().height = (int) (this.itemWidth * 0.5602F);
                    View itemView = photoHolder.itemView;
                    ViewGroup placeholder = (ViewGroup) itemView.findViewById(R.id.empty_thumbnail);
                    // The inflated layout may lack the placeholder, so each use of it below is
                    // null-checked.
                    if (placeholder != null) {
                        this.setPlaceholder(placeholder, (ImageView) placeholder.findViewById(R.id.empty_thumbnail_image),
                                R.drawable.empty_dummy_thumbnail_image_rectangle);
                    }

                    RadioResponse.RadioItemData itemData = content.content;
                    // Cleared first because holders are reused; only the fully bound path below
                    // sets a new listener, so a reused cell never keeps a click meant for an
                    // earlier item.
                    itemView.setOnClickListener(null);
                    // An unavailable item leaves the placeholder visible and skips straight to
                    // animateItem, so it gets no click listener.
                    bind:
                    {
                        if (itemData != null) {
                            if (placeholder != null) {
                                if (!itemData.isAvailable()) {
                                    placeholder.setVisibility(View.VISIBLE);
                                    break bind;
                                }
                                placeholder.setVisibility(View.GONE);
                            }

                            // Any of these lookups can return null when the inflated layout lacks
                            // that id, so each view is checked before it is used.
                            TextView title = (TextView) itemView.findViewById(R.id.title);
                            TextView startTimeView = (TextView) itemView.findViewById(R.id.start_time);
                            View separator = (TextView) itemView.findViewById(R.id.haihun);
                            TextView categoryNameView = (TextView) itemView.findViewById(R.id.category_name);
                            ImageView thumbnail = (ImageView) itemView.findViewById(R.id.thumbnail);
                            StyledPlayerView hologramImageView = (StyledPlayerView) itemView.findViewById(R.id.player_view);

                            String titleText = itemData.title;
                            String startTime = itemData.startTime;
                            String categoryName = itemData.categoryName;
                            String thumbnailUrl = itemData.thumbnailUrl;
                            String videoUrl = itemData.videoUrl;
                            int contentPosition = content.position;

                            if (title != null) {
                                title.setText(titleText);
                            }
                            if (startTimeView != null) {
                                this.formatDate(startTimeView, startTime);
                            }
                            // Separator and category name are shown together only when a category
                            // is present, and both are hidden otherwise so a reused cell does not
                            // keep an old category.
                            if (!TextUtils.isEmpty(categoryName)) {
                                if (separator != null) {
                                    separator.setVisibility(View.VISIBLE);
                                }
                                if (categoryNameView != null) {
                                    categoryNameView.setText(categoryName);
                                    categoryNameView.setVisibility(View.VISIBLE);
                                }
                            } else {
                                if (separator != null) {
                                    separator.setVisibility(View.GONE);
                                }
                                if (categoryNameView != null) {
                                    categoryNameView.setVisibility(View.GONE);
                                }
                            }
                            if (thumbnail != null) {
                                thumbnail.setVisibility(View.VISIBLE);
                                // The thumbnail is made visible and loaded, with the rectangle
                                // placeholder drawable passed in, before any player can cover it.
                                this.loadImage(thumbnail, thumbnailUrl, R.drawable.empty_dummy_thumbnail_image_rectangle);
                            }

                            if (!TextUtils.isEmpty(videoUrl) && hologramImageView != null) {
                                // A player entry is created on every bind that has a video URL,
                                // even when this position already has one cached.
                                PlayerEntry entry = this.createPlayer(hologramImageView, videoUrl, position);
                                // Read before cachePlayer, so it tells whether this position
                                // already had a player. An existing player always starts again. A
                                // new player starts only at position 0; elsewhere the thumbnail
                                // stays.
                                boolean isNewPlayer = this.getPlayer(position) == null;
                                this.cachePlayer(entry);
                                // Only the first item starts a new player right away
                                if (position == 0 && isNewPlayer || !isNewPlayer) {
                                    this.play(entry);
                                } else if (thumbnail != null) {
                                    thumbnail.setVisibility(View.VISIBLE);
                                }
                            } else if (thumbnail != null) {
                                thumbnail.setVisibility(View.VISIBLE);
                            }

                            // The click reports the ContentItem's stored position rather than the
                            // adapter position.
                            itemView.setOnClickListener(new MovieClickListener(this, contentPosition));
                        } else {
                            // With no data, the placeholder is shown only for item view types 3
                            // and 4; other types keep the state setPlaceholder left.
                            int viewType = content.viewType;
                            if ((viewType == 4 || viewType == 3) && placeholder != null) {
                                placeholder.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Runs for bound, unavailable and data-less items alike, passing both the
                    // adapter position and the item's stored position.
                    this.animateItem(photoHolder.itemView, position, content.position);
                }
                break;
            }
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The superclass holder is not used; this adapter always returns its own PhotoViewHolder.
        super.onCreateViewHolder(parent, viewType);
        LayoutInflater inflater = this.inflater;
        // The GridSize built from the view type is kept on the holder so bind and recycle can
        // branch on it; the layout inflated is the id in its height field.
        GridSize gridSize = new ViewTypeLayout(viewType);
        View view = inflater.inflate(gridSize.height, parent, false);
        return new PhotoViewHolder(view, gridSize);
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        super.onViewRecycled(holder);

        if (holder instanceof PhotoViewHolder) {
            PhotoViewHolder photoHolder = (PhotoViewHolder) holder;

            // Only ordinal-0 holders are cleaned here; holders of other ordinals keep their bound
            // views until they are bound again.
            if (IdRange.ordinal(ResourceMapper.videosTypeOf(photoHolder.gridSize)) == 0) {
                View movieView = photoHolder.itemView;
                Timber.d("onViewRecycledMoveContent", new Object[0]);
                if (movieView != null) {
                    View playerView = movieView.findViewById(R.id.player_view);
                    if (playerView != null) {
                        playerView.setVisibility(View.INVISIBLE);
                        // Players are keyed by position, so the match is found by view identity.
                        // currentItem is cleared before removal so it never points at a removed
                        // player.
                        Iterator iterator = this.playerMap.keySet().iterator();

                        // Release the player that was attached to this item's player view
                        while (iterator.hasNext()) {
                            // Each key is an Integer position, and the entry's view is compared by
                            // reference with this cell's player view.
                            PlayerEntry entry = this.getPlayer((Integer) iterator.next());
                            if (entry.view == playerView) {
                                if (this.currentItem != null && this.currentItem.equals(entry)) {
                                    this.currentItem = null;
                                }

                                // The loop stops right after removePlayer, so the keySet iterator
                                // is never advanced once the map may have changed.
                                this.removePlayer(entry.position);
                                break;
                            }
                        }
                    }
                }

                TextView title = (TextView) photoHolder.itemView.findViewById(R.id.title);
                TextView startTimeView = (TextView) photoHolder.itemView.findViewById(R.id.start_time);
                ImageView thumbnail = (ImageView) photoHolder.itemView.findViewById(R.id.thumbnail);
                StyledPlayerView hologramImageView = (StyledPlayerView) photoHolder.itemView.findViewById(R.id.player_view);
                ViewGroup placeholder = (ViewGroup) photoHolder.itemView.findViewById(R.id.empty_thumbnail);
                ImageView placeholderImage = (ImageView) placeholder.findViewById(R.id.empty_thumbnail_image);
                // Passing 0 as the drawable resets the placeholder instead of showing the
                // rectangle image used at bind.
                this.setPlaceholder(placeholder, placeholderImage, 0);

                // Texts, thumbnail image and player view are cleared so the next item bound into
                // this cell starts from an empty cell.
                if (title != null) {
                    title.setText(null);
                }

                if (startTimeView != null) {
                    startTimeView.setText(null);
                }

                if (thumbnail != null) {
                    thumbnail.setImageDrawable(null);
                    thumbnail.setVisibility(View.GONE);
                }

                thumbnail.setVisibility(View.GONE);

                if (hologramImageView != null) {
                    // Bind never shows the player view again; only onPlayerStarted makes it
                    // visible once playback begins.
                    hologramImageView.setVisibility(View.GONE);
                }
            }
        }
    }

    @Override
    public final void onPlayerStarted(PlayerEntry movie) {
        // Both views are looked up in the player view's direct parent, so they are found only when
        // they are its siblings.
        if (movie != null) {
            View view = movie.view;
            View viewGroup;
            if (view == null) {
                viewGroup = null;
            } else {
                viewGroup = (ViewGroup) view.getParent();
            }

            if (viewGroup != null) {
                View thumbnail = viewGroup.findViewById(R.id.thumbnail);
                if (thumbnail != null) {
                    // This completes the handoff begun at bind, where the thumbnail stays visible
                    // until the player starts.
                    thumbnail.setVisibility(View.GONE);
                }

                StyledPlayerView hologramImageView = (StyledPlayerView) viewGroup.findViewById(R.id.player_view);
                if (hologramImageView != null) {
                    hologramImageView.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    public MovieAdapter(Context context, LayoutInflater layoutInflater) {
        super(context, layoutInflater);
    }

    @Override
    public final int getItemCount() {
        return super.getItemCount();
    }

    private static int findLayout(int viewType) {
        // Tries each type that IdRange.range(4) yields, in order, and returns the layout of the
        // first type whose videosViewType equals the id.
        int[] types = IdRange.range(4);

        for (int index = 0; index < types.length; index++) {
            int type = types[index];
            if (ResourceMapper.videosViewType(type) == viewType) {
                return ResourceMapper.videosLayout(type);
            }
        }

        return R.layout.dummy_content_layout;
    }

    public static final class PhotoViewHolder extends ItemViewHolder {
        public static final int defaultViewType = 0;

        public PhotoViewHolder(View itemView, GridSize gridSize) {
            super(itemView, gridSize);
        }
    }

    /**
     * Pairs a view type with the layout findLayout picks for it, so holder creation needs only the
     * view type.
     */
    public final class ViewTypeLayout extends GridSize {

        public ViewTypeLayout(int viewType) {
            super(viewType, findLayout(viewType));
        }
    }
}
