/*
 * Abstract binding for the gate pass cell layout. It holds one untyped variable, gatePass, stored
 * as Object, and subclasses supply the setter so that setting it can mark the binding dirty.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/include_gatepass_cell.
 */
public abstract class IncludeGatepassCellBinding extends ViewDataBinding {

  protected Object mGatePass;

  public IncludeGatepassCellBinding(Object _bindingComponent, View _root) {
    // 0 observed local fields, so nothing here is watched.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setGatePass(Object gatePass);

  public Object getGatePass() {
    return mGatePass;
  }

  /**
   * Inflates include_gatepass_cell with no DataBindingComponent and casts the result to this type.
   */
  public static IncludeGatepassCellBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeGatepassCellBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_gatepass_cell, root,
        attachToRoot, null);
  }
}
