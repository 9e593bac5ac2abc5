package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/fragment_stamp_check: the stamp check sheet.
 */
public abstract class FragmentStampCheckBinding extends ViewDataBinding {

  protected Object mStampCheck;

  protected Object mViewModel;

  public FragmentStampCheckBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setStampCheck(Object stampCheck);

  public Object getStampCheck() {
    return mStampCheck;
  }

  public abstract void setViewModel(Object viewModel);

  public Object getViewModel() {
    return mViewModel;
  }

  public static FragmentStampCheckBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentStampCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stamp_check, root,
        attachToRoot, null);
  }
}
