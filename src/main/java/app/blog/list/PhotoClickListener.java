/*
 * Forwards a click on a photo cell to the adapter's listener, passing the image view and the item
 * position. The listener is read at click time, and the click does nothing when it is null.
 */
package app.blog.list;

import android.view.View;
import android.widget.ImageView;

import app.listener.MenuItemCallback;

public final class PhotoClickListener implements View.OnClickListener {
  public final PhotoDetailAdapter adapter;
  public final ImageView image;
  public final int position;

  public PhotoClickListener(PhotoDetailAdapter adapter, ImageView image, int position) {
    this.adapter = adapter;
    this.image = image;
    this.position = position;
  }

  @Override public final void onClick(View view) {
    MenuItemCallback listener = this.adapter.listener;
    if (listener != null) {
      listener.onViewClick(this.image, this.position);
    }
  }
}
