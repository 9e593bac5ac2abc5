/*
 * Holds the single RecyclerView of one ticket list tab and a typed TicketListViewModel. The
 * subclass finds the view and flags a rebind when the view model is set, and callers create it
 * through inflate.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;

/**
 * Base for layout/fragment_ticket_list: one tab of the ticket list.
 */
public abstract class FragmentTicketListBinding extends ViewDataBinding {

  public final RecyclerView ticketListRecyclerView;

  protected TicketListViewModel mViewModel;

  public FragmentTicketListBinding(Object _bindingComponent, View _root,
      RecyclerView ticketListRecyclerView) {
    // Zero local fields, so changes inside the view model do not mark this binding dirty.
    super(_bindingComponent, _root, 0);
    this.ticketListRecyclerView = ticketListRecyclerView;
  }

  /**
   * Abstract: the subclass stores the model and requests a rebind.
   */
  public abstract void setViewModel(TicketListViewModel viewModel);

  public TicketListViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentTicketListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentTicketListBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ticket_list, root,
        attachToRoot, null);
  }
}
