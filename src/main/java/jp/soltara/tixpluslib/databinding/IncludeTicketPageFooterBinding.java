package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/include_ticket_page_footer: the footer under a ticket page.
 */
public abstract class IncludeTicketPageFooterBinding extends ViewDataBinding {

  protected Object mFooter;

  public IncludeTicketPageFooterBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setFooter(Object footer);

  public Object getFooter() {
    return mFooter;
  }

  public static IncludeTicketPageFooterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeTicketPageFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_ticket_page_footer, root,
        attachToRoot, null);
  }
}
