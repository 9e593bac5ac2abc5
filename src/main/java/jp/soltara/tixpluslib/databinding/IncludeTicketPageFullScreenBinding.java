/*
 * Declares the binding for the full-screen ticket face. It holds the status text, stamp image and
 * stamp view found by id, plus the ticket item being shown. A caller creates it through inflate
 * and then passes a ticket item to setFullscreen. The concrete subclass stores that item and later
 * writes it into the views.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel;
import jp.soltara.tixpluslib.ticket.stamp.BaseStampView;

/**
 * Base for layout/include_ticket_page_full_screen: a ticket's full-screen face on the ticket page, with the area the staff stamp.
 */
public abstract class IncludeTicketPageFullScreenBinding extends ViewDataBinding {

  /**
   * Status label; the subclass picks its text from the item's stamped and mirror state.
   */
  public final TextView ticketStatus;

  public final ImageView stampImg;

  public final BaseStampView stampView;

  /**
   * Item last passed to setFullscreen; null until one is set, and returned as is by getFullscreen.
   */
  protected TicketPageBaseViewModel.TicketItem mFullscreen;

  public IncludeTicketPageFullScreenBinding(Object _bindingComponent, View _root,
      TextView ticketStatus,
      ImageView stampImg,
      BaseStampView stampView) {
    super(_bindingComponent, _root, 0);
    this.ticketStatus = ticketStatus;
    this.stampImg = stampImg;
    this.stampView = stampView;
  }

  public abstract void setFullscreen(TicketPageBaseViewModel.TicketItem fullscreen);

  public TicketPageBaseViewModel.TicketItem getFullscreen() {
    return mFullscreen;
  }

  public static IncludeTicketPageFullScreenBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeTicketPageFullScreenBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_ticket_page_full_screen, root,
        attachToRoot, null);
  }
}
