/*
 * Holds the four views of the QR check sheet (a title, a ticket text, an image and a done button)
 * and two untyped variables, the QR check data and a view model. The concrete subclass sets the
 * views and marks rebinds. Callers get an instance from inflate and then set the variables.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/fragment_qr_check: the QR check sheet.
 */
public abstract class FragmentQrCheckBinding extends ViewDataBinding {

  public final TextView qrCheckTitle;

  public final TextView qrCheckTickets;

  public final ImageView qrCheckImage;

  public final Button qrCheckDoneButton;

  protected Object mQrCheck;

  protected Object mViewModel;

  public FragmentQrCheckBinding(Object _bindingComponent, View _root,
      TextView qrCheckTitle,
      TextView qrCheckTickets,
      ImageView qrCheckImage,
      Button qrCheckDoneButton) {
    // No observable local fields are tracked, so only the setters trigger rebinds.
    super(_bindingComponent, _root, 0);
    this.qrCheckTitle = qrCheckTitle;
    this.qrCheckTickets = qrCheckTickets;
    this.qrCheckImage = qrCheckImage;
    this.qrCheckDoneButton = qrCheckDoneButton;
  }

  public abstract void setQrCheck(Object qrCheck);

  public Object getQrCheck() {
    return mQrCheck;
  }

  public abstract void setViewModel(Object viewModel);

  public Object getViewModel() {
    return mViewModel;
  }

  public static FragmentQrCheckBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    // Inflates layout/fragment_qr_check; when attachToRoot is false, the caller adds the root view
    // itself.
    return (FragmentQrCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_qr_check, root,
        attachToRoot, null);
  }
}
