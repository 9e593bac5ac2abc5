/*
 * Holds the three views of the gate pass sheet (a title, a ticket text and an enter button) and
 * two untyped variables. A concrete subclass fills these in and flags a rebind whenever a variable
 * changes. Callers obtain an instance through inflate and then set the variables.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/fragment_gatepass: the gate pass sheet.
 */
public abstract class FragmentGatepassBinding extends ViewDataBinding {

  public final TextView gatePassTitle;

  public final TextView gatePassTickets;

  public final Button gatePassEnterButton;

  protected Object mGatePass;

  protected Object mViewModel;

  public FragmentGatepassBinding(Object _bindingComponent, View _root,
      TextView gatePassTitle,
      TextView gatePassTickets,
      Button gatePassEnterButton) {
    // The 0 means no observable fields are tracked, so changes inside the variables never trigger
    // a rebind by themselves.
    super(_bindingComponent, _root, 0);
    this.gatePassTitle = gatePassTitle;
    this.gatePassTickets = gatePassTickets;
    this.gatePassEnterButton = gatePassEnterButton;
  }

  public abstract void setGatePass(Object gatePass);

  public Object getGatePass() {
    return mGatePass;
  }

  public abstract void setViewModel(Object viewModel);

  public Object getViewModel() {
    return mViewModel;
  }

  public static FragmentGatepassBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentGatepassBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gatepass, root,
        attachToRoot, null);
  }
}
