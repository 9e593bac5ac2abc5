package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/view_ticket_page_blur.
 */
public abstract class ViewTicketPageBlurBinding extends ViewDataBinding {

  protected Object mBlur;

  public ViewTicketPageBlurBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setBlur(Object blur);

  public Object getBlur() {
    return mBlur;
  }

  public static ViewTicketPageBlurBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (ViewTicketPageBlurBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ticket_page_blur, root,
        attachToRoot, null);
  }
}
