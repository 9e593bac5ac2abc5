package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/include_ticket_page_full_screen.
 */
public abstract class IncludeTicketPageFullScreenBinding extends ViewDataBinding {

  protected Object mFullscreen;

  public IncludeTicketPageFullScreenBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setFullscreen(Object fullscreen);

  public Object getFullscreen() {
    return mFullscreen;
  }

  public static IncludeTicketPageFullScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeTicketPageFullScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_ticket_page_full_screen, root,
        attachToRoot, null);
  }
}
