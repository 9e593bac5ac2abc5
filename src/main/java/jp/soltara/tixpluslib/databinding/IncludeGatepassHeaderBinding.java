/*
 * Abstract binding for the gate pass header layout. It holds one untyped variable, headerCell,
 * stored as Object, with an abstract setter so each implementation can mark itself dirty when the
 * value is set.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/include_gatepass_header.
 */
public abstract class IncludeGatepassHeaderBinding extends ViewDataBinding {

  protected Object mHeaderCell;

  public IncludeGatepassHeaderBinding(Object _bindingComponent, View _root) {
    // 0 observed local fields, so there is nothing to watch.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setHeaderCell(Object headerCell);

  public Object getHeaderCell() {
    return mHeaderCell;
  }

  /**
   * Inflates include_gatepass_header with no DataBindingComponent and casts the result to this
   * type.
   */
  public static IncludeGatepassHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeGatepassHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_gatepass_header, root,
        attachToRoot, null);
  }
}
