/*
 * Binds the photo detail grid on top of MovieListAdapter. Each item's view type comes from its
 * LayoutItem viewType through ResourceMapper, and onCreateViewHolder inflates the matching layout.
 * Bound cells load their image with WrapGlide and set their height to itemWidth times the item's
 * height weight. Items with type ordinal 1 or 2 are LinearLayout rows whose children are bound
 * from the item's children in order; the others bind one photo. The shared TransitionStarter lets
 * an image load at the fragment's current position start the postponed enter transition.
 */
package app.blog.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import app.util.IdRange;
import app.home.BaseListItem;
import app.home.MovieListAdapter;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.utils.WrapGlide;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PhotoDetailAdapter extends MovieListAdapter {
  public final TransitionStarter transitionStarter;

  /**
   * The started flag makes the transition start at most once per adapter, even when several loads
   * for the current position finish.
   */
  public final class TransitionStarter {
    public AtomicBoolean started;
    public PhotoDetailFragment fragment;

    public TransitionStarter(PhotoDetailFragment detailFragment) {
      this.fragment = detailFragment;
      this.started = new AtomicBoolean();
    }

    public final void startTransitionWhenReady(int pos) {
      // Calls for any other position return here; among calls for the current position, only the
      // first passes getAndSet.
      if (this.fragment.currentPosition != pos || this.started.getAndSet(true)) {
        return;
      }
      this.fragment.startPostponedEnterTransition();
    }
  }

  /**
   * Pairs a view type with the layout id found by photoLayoutFor. GridSize's height field carries
   * that id, and onCreateViewHolder inflates it.
   */
  public final class PhotoItemLayout extends MovieListAdapter.GridSize {
    public PhotoItemLayout(int viewType) {
      super(viewType, photoLayoutFor(viewType));
    }
  }

  public PhotoDetailAdapter(Context ctx, LayoutInflater inflater, PhotoDetailFragment detailFragment) {
    super(ctx, inflater);
    this.transitionStarter = new TransitionStarter(detailFragment);
  }

  /**
   * Returns -1 when the adapter is empty or the item is not a LayoutItem.
   */
  @Override public final int getItemViewType(int position) {
    if (getSize() <= 0 || !(getItem(position) instanceof LayoutItem)) {
      return -1;
    }
    return ResourceMapper.photoDetailViewType(((LayoutItem) getItem(position)).viewType);
  }

  /**
   * Ordinals 0, 3 and 4 bind a single photo, 1 and 2 bind the row's children, and any other
   * ordinal leaves the holder as it is.
   */
  @Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    if (viewHolder instanceof PhotoViewHolder) {
      PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
      int ordinal = IdRange.ordinal(ResourceMapper.photoDetailTypeOf(photoViewHolder.gridSize));
      if (ordinal != 0) {
        if (ordinal == 1 || ordinal == 2) {
          BaseListItem item = getItem(position);
          if (item instanceof LayoutItem) {
            LayoutItem layoutItem = (LayoutItem) item;
            LinearLayout linearLayout = (LinearLayout) photoViewHolder.itemView;
            int childIndex = 0;
            // Children map to the LinearLayout's children by index. An entry that is not a
            // LayoutItem still advances the index, so its slot is left untouched.
            for (Object childItem : layoutItem.children) {
              if (childItem instanceof LayoutItem) {
                View childAt = linearLayout.getChildAt(childIndex);
                LayoutItem child = (LayoutItem) childItem;
                bindPhotoView(childAt, child);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                // Height is itemWidth times the weight; for example, itemWidth 100 and weight 3
                // give 300.
                layoutParams.height = this.itemWidth * child.heightWeight;
                linearLayout.updateViewLayout(childAt, layoutParams);
              }
              childIndex++;
            }
            // The row's own height is itemWidth times the row weight, set apart from the heights
            // of its children.
            photoViewHolder.itemView.getLayoutParams().height = this.itemWidth * layoutItem.heightWeight;
          }
          return;
        } else if (!(ordinal == 3 || ordinal == 4)) {
          return;
        }
      }
      bindSinglePhoto(photoViewHolder, position);
    }
  }

  /**
   * Calls the base method for its side effects and ignores its holder, then inflates the layout
   * chosen for this view type.
   */
  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    super.onCreateViewHolder(parent, viewType);
    MovieListAdapter.GridSize gridSize = new PhotoItemLayout(viewType);
    View view = this.inflater.inflate(gridSize.height, parent, false);
    return new PhotoViewHolder(view, gridSize);
  }

  /**
   * Clears images so a recycled holder shows no old photo. Ordinals 0 and 3 clear the single
   * image, and 1 clears the images in the first and second children of base_layout. Other ordinals
   * keep their images.
   */
  @Override public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    super.onViewRecycled(viewHolder);
    if (viewHolder instanceof PhotoViewHolder) {
      int ordinal = IdRange.ordinal(ResourceMapper.photoDetailTypeOf(((PhotoViewHolder) viewHolder).gridSize));
      View view;
      if (ordinal != 0) {
        if (ordinal != 1) {
          if (ordinal != 3) {
            return;
          }
          view = viewHolder.itemView;
        } else {
          LinearLayout linearLayout = viewHolder.itemView.findViewById(R.id.base_layout);
          ((ImageView) linearLayout.getChildAt(0).findViewById(R.id.photo_detail_image)).setImageDrawable(null);
          view = linearLayout.getChildAt(1);
        }
      } else {
        view = viewHolder.itemView;
      }
      ((ImageView) view.findViewById(R.id.photo_detail_image)).setImageDrawable(null);
    }
  }

  @Override public final int getItemCount() {
    return getSize();
  }

  // Finds the layout of the photo type whose view type matches, or the dummy layout.
  private static int photoLayoutFor(int viewType) {
    for (int rawType : IdRange.range(5)) {
      if (ResourceMapper.photoDetailViewType(rawType) == viewType) {
        return ResourceMapper.photoDetailLayout(rawType);
      }
    }
    return R.layout.dummy_content_layout;
  }

  /**
   * Items that are not a LayoutItem are left unbound.
   */
  public final void bindSinglePhoto(PhotoViewHolder holder, int pos) {
    BaseListItem item = this.getItem(pos);
    if (item instanceof LayoutItem) {
      LayoutItem layoutItem = (LayoutItem) item;
      holder.itemView.getLayoutParams().height = this.itemWidth * layoutItem.heightWeight;
      bindPhotoView(holder.itemView, layoutItem);
    }
  }

  /**
   * Loads the url fit-centered with a six-hour cache signature and uses the url as the transition
   * name, so a shared-element transition can match this image. The click listener is set even when
   * the view has no photo image, in which case it passes null as the image.
   */
  public final void bindPhotoView(View view, LayoutItem item) {
    String url = item.imageUrl;
    int pos = item.position;
    ImageView imageView = view.findViewById(R.id.photo_detail_image);
    if (imageView != null) {
      imageView.setVisibility(View.VISIBLE);
      WrapGlide wrapGlide = new WrapGlide(this.context);
      wrapGlide.load(url, new ImageLoadCallback(this, url, imageView, pos));
      wrapGlide.setCacheSignature(WrapGlide.CacheDuration.HOUR_6);
      wrapGlide.requestBuilder.fitCenter();
      wrapGlide.into(imageView);
      imageView.setTransitionName(url);
    }
    view.setOnClickListener(new PhotoClickListener(this, imageView, pos));
  }

  public static final class PhotoViewHolder extends MovieListAdapter.ItemViewHolder {
    public static final int defaultViewType = 0;

    public PhotoViewHolder(View view, MovieListAdapter.GridSize gridSize) {
      super(view, gridSize);
    }
  }
}
