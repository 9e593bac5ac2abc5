/*
 * Holds the smart ticket page of one order: two included bindings for the navigation bar and
 * footer, a swipe-back main layout, a recycler list, a gate-pass enter image and a frame for
 * vaccine content, plus a typed SmartTicketViewModel. The subclass wires up the includes and
 * views. Callers create it through inflate and then set the view model.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.SwipeBackLayout;
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel;

/**
 * Base for layout/fragment_smartticket: the smart ticket page of one order.
 */
public abstract class FragmentSmartticketBinding extends ViewDataBinding {

  /**
   * Child binding of the included navigation bar; the bar's own views are reached through it.
   */
  public final IncludeNavigationBarTixBinding includeSmartTicketNavigationBar;

  public final IncludeTicketPageFooterBinding includeSmartticketFooter;

  public final SwipeBackLayout smartTicketMainLayout;

  public final RecyclerView smartTicketRecyclerView;

  public final ImageView gatePassEnter;

  public final FrameLayout vaccineViewFrame;

  protected SmartTicketViewModel mViewModel;

  public FragmentSmartticketBinding(Object _bindingComponent, View _root,
      IncludeNavigationBarTixBinding includeSmartTicketNavigationBar,
      IncludeTicketPageFooterBinding includeSmartticketFooter,
      SwipeBackLayout smartTicketMainLayout,
      RecyclerView smartTicketRecyclerView,
      ImageView gatePassEnter,
      FrameLayout vaccineViewFrame) {
    // Two local fields, one for each included binding, so changes reported by an include can mark
    // this binding dirty.
    super(_bindingComponent, _root, 2);
    this.includeSmartTicketNavigationBar = includeSmartTicketNavigationBar;
    this.includeSmartticketFooter = includeSmartticketFooter;
    this.smartTicketMainLayout = smartTicketMainLayout;
    this.smartTicketRecyclerView = smartTicketRecyclerView;
    this.gatePassEnter = gatePassEnter;
    this.vaccineViewFrame = vaccineViewFrame;
  }

  /**
   * A typed setter: the variable is a SmartTicketViewModel rather than an Object.
   */
  public abstract void setViewModel(SmartTicketViewModel viewModel);

  public SmartTicketViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentSmartticketBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentSmartticketBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_smartticket, root,
        attachToRoot, null);
  }
}
