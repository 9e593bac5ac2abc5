/*
 * Declares the binding for include_smartticket_sub_cell, with a single subCell variable typed as
 * Object. The subclass implements setSubCell, getSubCell returns the last value stored, and
 * inflate creates the binding from the layout resource.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/include_smartticket_sub_cell: a smart ticket list sub row.
 */
public abstract class IncludeSmartticketSubCellBinding extends ViewDataBinding {

  protected Object mSubCell;

  public IncludeSmartticketSubCellBinding(Object _bindingComponent, View _root) {
    // The 0 means that no fields of subCell are observed.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setSubCell(Object subCell);

  public Object getSubCell() {
    return mSubCell;
  }

  public static IncludeSmartticketSubCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeSmartticketSubCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_smartticket_sub_cell, root,
        attachToRoot, null);
  }
}
