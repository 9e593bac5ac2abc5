package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/include_ticket_page: one ticket face in the ticket page pager.
 */
public abstract class IncludeTicketPageBinding extends ViewDataBinding {

  protected Object mTicketPage;

  public IncludeTicketPageBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setTicketPage(Object ticketPage);

  public Object getTicketPage() {
    return mTicketPage;
  }

  public static IncludeTicketPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeTicketPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_ticket_page, root,
        attachToRoot, null);
  }
}
