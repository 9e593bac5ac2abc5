/*
 * Declares the binding for one ticket row of the vaccine unlock list. It exposes the stamp circle,
 * stamp image and stamp view found by id, and holds the row item and the list view model. Callers
 * inflate it and set both. The subclass writes the row's name, while the three stamp views are
 * left to whoever holds the binding.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.stamp.BaseStampView;
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockViewItem;
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockViewModel;

/**
 * Base for layout/include_vaccine_unlock: one ticket row of the vaccine unlock list.
 */
public abstract class IncludeVaccineUnlockBinding extends ViewDataBinding {

  /**
   * Public so the holder of the binding can show, hide or drive the stamp parts itself.
   */
  public final ImageView stampCircle;

  public final ImageView stampImg;

  public final BaseStampView stampView;

  /**
   * Row item; null until setVaccineUnlock is called.
   */
  protected VaccineUnlockViewItem mVaccineUnlock;

  /**
   * Last view model passed to setViewModel, returned unchanged by getViewModel.
   */
  protected VaccineUnlockViewModel mViewModel;

  public IncludeVaccineUnlockBinding(Object _bindingComponent, View _root,
      ImageView stampCircle,
      ImageView stampImg,
      BaseStampView stampView) {
    super(_bindingComponent, _root, 0);
    this.stampCircle = stampCircle;
    this.stampImg = stampImg;
    this.stampView = stampView;
  }

  public abstract void setVaccineUnlock(VaccineUnlockViewItem vaccineUnlock);

  public VaccineUnlockViewItem getVaccineUnlock() {
    return mVaccineUnlock;
  }

  public abstract void setViewModel(VaccineUnlockViewModel viewModel);

  public VaccineUnlockViewModel getViewModel() {
    return mViewModel;
  }

  public static IncludeVaccineUnlockBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeVaccineUnlockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_vaccine_unlock, root,
        attachToRoot, null);
  }
}
