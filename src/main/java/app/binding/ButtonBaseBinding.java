/*
 * Abstract holder for a button layout's icon, label and touch view; it passes zero observed local
 * fields to the data binding base and only stores the three views.
 */
package app.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class ButtonBaseBinding extends ViewDataBinding {
  public final ImageView buttonIcon;
  public final TextView buttonText;
  public final View touchView;

  public ButtonBaseBinding(Object bindingComponent, View root, ImageView buttonIcon, TextView buttonText, View touchView) {
    super(bindingComponent, root, 0);
    this.buttonIcon = buttonIcon;
    this.buttonText = buttonText;
    this.touchView = touchView;
  }

}
