package app.blog.list;

import android.view.View;
import android.widget.ImageView;

import app.listener.MenuItemCallback;

public final class PhotoClickListener implements View.OnClickListener {
  public final BlogAdapter adapter;
  public final ImageView image;
  public final int position;

  public PhotoClickListener(BlogAdapter blogAdapter, ImageView image, int pos) {
    this.adapter = blogAdapter;
    this.image = image;
    this.position = pos;
  }

  /**
   * Forwards the image and item position to the adapter's listener, and does nothing when that
   * listener is null.
   */
  @Override public final void onClick(View view) {
    BlogAdapter adapter = this.adapter;
    ImageView image = this.image;
    int pos = this.position;
    // The listener is read at click time, so one set after binding still receives the click.
    MenuItemCallback listener = adapter.listener;
    if (listener != null) {
      listener.onViewClick(image, pos);
    }
  }
}
