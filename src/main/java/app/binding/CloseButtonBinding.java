/*
 * Holds the close button image and its LinearLayout root. The 0 passed to the base constructor
 * means the binding observes no fields.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class CloseButtonBinding extends ViewDataBinding {

  public final ImageView closeBtn;

  public final LinearLayout mboundView0;

  public CloseButtonBinding(Object _bindingComponent, View _root,
      ImageView closeBtn, LinearLayout mboundView0) {
    super(_bindingComponent, _root, 0);
    this.closeBtn = closeBtn;
    this.mboundView0 = mboundView0;
  }
}
