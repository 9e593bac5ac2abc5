/*
 * Holds a caption text view and a zoomable PhotoView for a photo viewer layout. The 0 passed to
 * the base constructor means the binding observes no fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public abstract class PhotoViewerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final CustomTextView caption;

  public final PhotoView photoView;

  static {
    DEFAULT_VALUE = 0;
  }

  public PhotoViewerBinding(Object _bindingComponent, View _root,
      CustomTextView caption, PhotoView photoView) {
    super(_bindingComponent, _root, 0);
    this.caption = caption;
    this.photoView = photoView;
  }
}
