/*
 * Handles the result of one photo load. On success it shows the drawable in a TopCropImageView; on
 * failure it resets that view's scroll to 0. Either way it asks the adapter's TransitionStarter to
 * start the postponed transition for this item.
 */
package app.blog.list;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import app.util.StringUtils;
import jp.co.jalmevel.emtgapp.utils.WrapGlide;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public final class ImageLoadCallback implements WrapGlide.LoadCallback {
  public final PhotoDetailAdapter adapter;
  public final ImageView image;
  public final int position;
  public final String url;

  public ImageLoadCallback(PhotoDetailAdapter adapter, String url, ImageView image, int position) {
    this.adapter = adapter;
    this.url = url;
    this.image = image;
    this.position = position;
  }

  @Override public final void onSuccess(Drawable drawable) {
    timber.log.Timber.d(StringUtils.newBuilder("BitMapReady : ").append(this.url).toString(), new Object[0]);
    ImageView imageView = this.image;
    if (imageView instanceof TopCropImageView) {
      ((TopCropImageView)imageView).showImage(drawable);
    }
    // Passes position minus one, so item position 4 is compared with the fragment's
    // currentPosition as 3.
    this.adapter.transitionStarter.startTransitionWhenReady(this.position - 1);
  }

  @Override public final void onFailure() {
    View view = this.image;
    if (view instanceof TopCropImageView) {
      view.setScrollY(0);
    }
    this.adapter.transitionStarter.startTransitionWhenReady(this.position - 1);
  }
}
