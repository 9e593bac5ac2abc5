/*
 * Declares the binding for include_smartticket_main_cell, with one variable of type
 * TicketPageBaseViewModel.TicketItem. The subclass stores the item in setMainCell and schedules a
 * rebind, getMainCell returns the last item set, and inflate builds the binding from the layout
 * resource with the default binding component.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel;

/**
 * Base for layout/include_smartticket_main_cell: a smart ticket list main row.
 */
public abstract class IncludeSmartticketMainCellBinding extends ViewDataBinding {

  protected TicketPageBaseViewModel.TicketItem mMainCell;

  public IncludeSmartticketMainCellBinding(Object _bindingComponent, View _root) {
    // No fields are observed, so a changed TicketItem is shown only after setMainCell or
    // invalidateAll runs again.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setMainCell(TicketPageBaseViewModel.TicketItem mainCell);

  public TicketPageBaseViewModel.TicketItem getMainCell() {
    return mMainCell;
  }

  public static IncludeSmartticketMainCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeSmartticketMainCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_smartticket_main_cell, root,
        attachToRoot, null);
  }
}
