/*
 * Abstract binding for the vaccine unlock layout. It exposes that layout's RecyclerView and unlock
 * Button and holds the VaccineUnlockViewModel, whose setter each subclass must supply so that
 * setting it can mark the binding dirty.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockViewModel;

/**
 * Base for layout/fragment_vaccine_unlock: the vaccine unlock screen.
 */
public abstract class FragmentVaccineUnlockBinding extends ViewDataBinding {

  public final RecyclerView vaccineUnlockRecyclerView;

  public final Button unlockButton;

  protected VaccineUnlockViewModel mViewModel;

  public FragmentVaccineUnlockBinding(Object _bindingComponent, View _root,
      RecyclerView vaccineUnlockRecyclerView,
      Button unlockButton) {
    // The last argument 0 says this binding observes no local fields, so there is nothing for
    // onFieldChange to track.
    super(_bindingComponent, _root, 0);
    this.vaccineUnlockRecyclerView = vaccineUnlockRecyclerView;
    this.unlockButton = unlockButton;
  }

  public abstract void setViewModel(VaccineUnlockViewModel viewModel);

  public VaccineUnlockViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates fragment_vaccine_unlock with no DataBindingComponent. The cast assumes the library
   * maps this layout to a subtype of this class.
   */
  public static FragmentVaccineUnlockBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentVaccineUnlockBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_vaccine_unlock, root,
        attachToRoot, null);
  }
}
