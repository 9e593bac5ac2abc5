/*
 * Holds the data binding for the include_qr_check layout: a qrCheck variable of any type is stored
 * here and set through the subclass, and inflate builds the binding from that layout resource.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/include_qr_check.
 */
public abstract class IncludeQrCheckBinding extends ViewDataBinding {

  protected Object mQrCheck;

  public IncludeQrCheckBinding(Object _bindingComponent, View _root) {
    super(_bindingComponent, _root, 0);
  }

  public abstract void setQrCheck(Object qrCheck);

  public Object getQrCheck() {
    return mQrCheck;
  }

  public static IncludeQrCheckBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // A null binding component makes inflateInternal use the default one, and attachToRoot decides
    // whether the inflated view is added to root.
    return (IncludeQrCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_qr_check, root,
        attachToRoot, null);
  }
}
