package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/fragment_gatepass: the gate pass sheet.
 */
public abstract class FragmentGatepassBinding extends ViewDataBinding {

  protected Object mGatePass;

  protected Object mViewModel;

  public FragmentGatepassBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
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
