package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/view_smartticket_blur.
 */
public abstract class ViewSmartticketBlurBinding extends ViewDataBinding {

  protected Object mBlur;

  public ViewSmartticketBlurBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setBlur(Object blur);

  public Object getBlur() {
    return mBlur;
  }

  public static ViewSmartticketBlurBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (ViewSmartticketBlurBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smartticket_blur, root,
        attachToRoot, null);
  }
}
