/*
 * Declares the binding for include_smartticket_header_cell, which holds a
 * SmartTicketViewModel.HeaderCell as its one variable. The subclass implements setHeaderCell to
 * store the cell and schedule a rebind, getHeaderCell reads the stored value, and inflate creates
 * the binding from the layout resource.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel;

/**
 * Base for layout/include_smartticket_header_cell: a smart ticket list header row.
 */
public abstract class IncludeSmartticketHeaderCellBinding extends ViewDataBinding {

  protected SmartTicketViewModel.HeaderCell mHeaderCell;

  public IncludeSmartticketHeaderCellBinding(Object _bindingComponent, View _root) {
    // The 0 tells ViewDataBinding that no fields of the cell are observed, so changes inside a
    // HeaderCell show only after it is set again or the binding is invalidated.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setHeaderCell(SmartTicketViewModel.HeaderCell headerCell);

  public SmartTicketViewModel.HeaderCell getHeaderCell() {
    return mHeaderCell;
  }

  public static IncludeSmartticketHeaderCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeSmartticketHeaderCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_smartticket_header_cell, root,
        attachToRoot, null);
  }
}
