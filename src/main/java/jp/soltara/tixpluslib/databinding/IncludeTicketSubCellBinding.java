/*
 * Declares the binding for one order row of the ticket list. It holds the sub cell to show and the
 * list view model that handles taps. Callers inflate it and set both; the subclass binds text from
 * the sub cell and a click from the pair.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.list.TicketListViewItem;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;

/**
 * Base for layout/include_ticket_sub_cell: an order row of the ticket list.
 */
public abstract class IncludeTicketSubCellBinding extends ViewDataBinding {

  /**
   * Row data; null until setTicketSubCell is called.
   */
  protected TicketListViewItem.TicketSubCell mTicketSubCell;

  /**
   * Receives the row's tap; getViewModel returns the last one set.
   */
  protected TicketListViewModel mViewModel;

  public IncludeTicketSubCellBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setTicketSubCell(TicketListViewItem.TicketSubCell ticketSubCell);

  public TicketListViewItem.TicketSubCell getTicketSubCell() {
    return mTicketSubCell;
  }

  public abstract void setViewModel(TicketListViewModel viewModel);

  public TicketListViewModel getViewModel() {
    return mViewModel;
  }

  public static IncludeTicketSubCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeTicketSubCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_ticket_sub_cell, root,
        attachToRoot, null);
  }
}
