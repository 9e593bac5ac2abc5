/*
 * Declares the binding for include_stamp_check with one stampCheck variable of any type. The
 * subclass implements setStampCheck, getStampCheck returns the stored value, and inflate builds
 * the binding from the layout resource.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/include_stamp_check.
 */
public abstract class IncludeStampCheckBinding extends ViewDataBinding {

  protected Object mStampCheck;

  public IncludeStampCheckBinding(Object _bindingComponent, View _root) {
    // The 0 means the binding watches no fields of stampCheck.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setStampCheck(Object stampCheck);

  public Object getStampCheck() {
    return mStampCheck;
  }

  public static IncludeStampCheckBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeStampCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_stamp_check, root,
        attachToRoot, null);
  }
}
