/*
 * Holds the ticket faces page of one order: three included bindings for the navigation bar, a view
 * pager and the footer, a swipe-back main layout, a ticket count text and a frame for vaccine
 * content, plus a typed TicketPageViewModel. A concrete subclass wires these up. Callers create it
 * through inflate and then set the view model.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.SwipeBackLayout;
import jp.soltara.tixpluslib.ticket.tickets.TicketPageViewModel;

/**
 * Base for layout/fragment_ticket_page: the ticket faces of one order.
 */
public abstract class FragmentTicketPageBinding extends ViewDataBinding {

  public final IncludeNavigationBarTixBinding includeNavigationBar;

  /**
   * A nested binding of the view pager layout, not a ViewPager itself; the pager's views are
   * reached through it.
   */
  public final FragmentViewPagerTixBinding includeViewPager;

  public final IncludeTicketPageFooterBinding includeFooter;

  public final SwipeBackLayout ticketPageMainLayout;

  public final TextView ticketsCount;

  public final FrameLayout vaccineViewFrame;

  protected TicketPageViewModel mViewModel;

  public FragmentTicketPageBinding(Object _bindingComponent, View _root,
      IncludeNavigationBarTixBinding includeNavigationBar,
      FragmentViewPagerTixBinding includeViewPager,
      IncludeTicketPageFooterBinding includeFooter,
      SwipeBackLayout ticketPageMainLayout,
      TextView ticketsCount,
      FrameLayout vaccineViewFrame) {
    // Three local fields, one per included binding.
    super(_bindingComponent, _root, 3);
    this.includeNavigationBar = includeNavigationBar;
    this.includeViewPager = includeViewPager;
    this.includeFooter = includeFooter;
    this.ticketPageMainLayout = ticketPageMainLayout;
    this.ticketsCount = ticketsCount;
    this.vaccineViewFrame = vaccineViewFrame;
  }

  /**
   * Abstract: the subclass stores the model and requests a rebind.
   */
  public abstract void setViewModel(TicketPageViewModel viewModel);

  public TicketPageViewModel getViewModel() {
    return mViewModel;
  }

  public static FragmentTicketPageBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentTicketPageBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_ticket_page, root,
        attachToRoot, null);
  }
}
