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

public final class BlogAdapter extends MovieListAdapter {
  public final TransitionStarter transitionStarter;

  /**
   * Starts the detail fragment's postponed enter transition at most once. The position is checked
   * first, so calls for other positions do not use up the one-shot flag.
   */
  public final class TransitionStarter {
    public AtomicBoolean started;
    public PhotoDetailFragment activity;

    public TransitionStarter(PhotoDetailFragment detailFragment) {
      this.activity = detailFragment;
      this.started = new AtomicBoolean();
    }

    public final void startTransitionWhenReady(int pos) {
      // getAndSet guarantees a single start even when several load callbacks arrive.
      if (this.activity.currentPosition != pos || this.started.getAndSet(true)) {
        return;
      }
      this.activity.startPostponedEnterTransition();
    }
  }

  public final class PhotoItemLayout extends MovieListAdapter.GridSize {
    public PhotoItemLayout(int viewType) {
      // The layout is resolved from the view type, with a dummy layout as the fallback.
      super(viewType, photoLayoutFor(viewType));
    }
  }

  public BlogAdapter(Context ctx, LayoutInflater inflater, PhotoDetailFragment detailFragment) {
    super(ctx, inflater);
    this.transitionStarter = new TransitionStarter(detailFragment);
  }

  /**
   * Returns -1 when the adapter is empty or the item is not a LayoutItem.
   */
  @Override public final int getItemViewType(int i) {
    if (getSize() <= 0 || !(getItem(i) instanceof LayoutItem)) {
      return -1;
    }
    return ResourceMapper.photoDetailViewType(((LayoutItem) getItem(i)).viewType);
  }

  @Override public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
    if (viewHolder instanceof PhotoViewHolder) {
      PhotoViewHolder photoViewHolder = (PhotoViewHolder) viewHolder;
      // Ordinals 1 and 2 bind group rows. Ordinals 0, 3 and 4 bind one photo, and any other
      // ordinal binds nothing.
      int size = IdRange.ordinal(ResourceMapper.photoDetailTypeOf(photoViewHolder.gridSize));
      if (size != 0) {
        if (size == 1 || size == 2) {
          BaseListItem item = getItem(i);
          if (item instanceof LayoutItem) {
            LayoutItem layoutItem = (LayoutItem) item;
            LinearLayout linearLayout = (LinearLayout) photoViewHolder.itemView;
            int i2 = 0;
            // Children fill the LinearLayout's child views by index. A child that is not a
            // LayoutItem still uses up a slot.
            for (Object obj : layoutItem.children) {
              if (obj instanceof LayoutItem) {
                View childAt = linearLayout.getChildAt(i2);
                LayoutItem child = (LayoutItem) obj;
                bindPhotoView(childAt, child);
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) childAt.getLayoutParams();
                // Height is itemWidth times the weight; for example, itemWidth 100 and weight 3
                // give 300.
                layoutParams.height = this.itemWidth * child.heightWeight;
                linearLayout.updateViewLayout(childAt, layoutParams);
              }
              i2++;
            }
            photoViewHolder.itemView.getLayoutParams().height = this.itemWidth * layoutItem.heightWeight;
          }
          return;
        } else if (!(size == 3 || size == 4)) {
          return;
        }
      }
      bindSinglePhoto(photoViewHolder, i);
    }
  }

  @Override public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    super.onCreateViewHolder(parent, viewType);
    LayoutInflater inflater = this.inflater;
    MovieListAdapter.GridSize gridSize = new PhotoItemLayout(viewType);
    int defaultType = PhotoViewHolder.defaultViewType;
    View view = inflater.inflate(gridSize.height, parent, false);
    return new PhotoViewHolder(view, gridSize);
  }

  /**
   * Clears drawables from recycled photo holders. Ordinal 1 clears both halves of its row, and
   * ordinals 2 and 4 clear nothing.
   */
  @Override public final void onViewRecycled(RecyclerView.ViewHolder viewHolder) {
    super.onViewRecycled(viewHolder);
    if (viewHolder instanceof PhotoViewHolder) {
      int size = IdRange.ordinal(ResourceMapper.photoDetailTypeOf(((PhotoViewHolder) viewHolder).gridSize));
      View view;
      if (size != 0) {
        if (size != 1) {
          if (size != 3) {
            return;
          }
          view = viewHolder.itemView;
        } else {
          LinearLayout linearLayout = (LinearLayout) viewHolder.itemView.findViewById(R.id.base_layout);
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

  public final void bindSinglePhoto(PhotoViewHolder holder, int pos) {
    BaseListItem item = this.getItem(pos);
    if (item instanceof LayoutItem) {
      LayoutItem layoutItem = (LayoutItem) item;
      holder.itemView.getLayoutParams().height = this.itemWidth * layoutItem.heightWeight;
      bindPhotoView(holder.itemView, layoutItem);
    }
  }

  /**
   * The transition name is the image URL. The click listener is set even when the view has no
   * image, in which case it passes a null image.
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
