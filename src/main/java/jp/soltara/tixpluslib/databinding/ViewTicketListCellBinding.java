/*
 * Declares the binding for a tour row of the ticket list, holding the ticket cell whose artist and
 * tour it shows. Callers inflate it and pass the cell to setTicketCell, which the subclass
 * implements.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.list.TicketListViewItem;

/**
 * Base for layout/view_ticket_list_cell: a tour row of the ticket list.
 */
public abstract class ViewTicketListCellBinding extends ViewDataBinding {

  /**
   * Row data; null until a cell is set, and returned unchanged by getTicketCell.
   */
  protected TicketListViewItem.TicketCell mTicketCell;

  public ViewTicketListCellBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setTicketCell(TicketListViewItem.TicketCell ticketCell);

  public TicketListViewItem.TicketCell getTicketCell() {
    return mTicketCell;
  }

  public static ViewTicketListCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (ViewTicketListCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_ticket_list_cell, root,
        attachToRoot, null);
  }
}
