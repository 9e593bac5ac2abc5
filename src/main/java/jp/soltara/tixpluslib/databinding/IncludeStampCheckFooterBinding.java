/*
 * Declares the binding for include_stamp_check_footer with one footer variable typed as Object.
 * The subclass implements setFooter, getFooter returns the last value set, and inflate creates the
 * binding from the layout resource.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/include_stamp_check_footer.
 */
public abstract class IncludeStampCheckFooterBinding extends ViewDataBinding {

  protected Object mFooter;

  public IncludeStampCheckFooterBinding(Object _bindingComponent, View _root) {
    // With 0 observed fields, the footer object is never watched for changes.
    super(_bindingComponent, _root, 0);
  }

  public abstract void setFooter(Object footer);

  public Object getFooter() {
    return mFooter;
  }

  public static IncludeStampCheckFooterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeStampCheckFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_stamp_check_footer, root,
        attachToRoot, null);
  }
}
