/*
 * Binds a layout that exposes no views of its own and observes no fields; the base class holds
 * only the root.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PlaceholderBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  static {
    DEFAULT_VALUE = 0;
  }

  public PlaceholderBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }
}
