/*
 * Declares the binding for include_ticket_page_footer, which holds thirteen action buttons reached
 * by id and one TicketPageBaseViewModel.Footer variable. The subclass passes the buttons to the
 * constructor and implements setFooter. It also sets each button's visibility and click handler
 * from the footer. getFooter returns the last footer set, and inflate creates the binding from the
 * layout resource.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel;

/**
 * Base for layout/include_ticket_page_footer: the buttons under a ticket (or a smart ticket's order).
 */
public abstract class IncludeTicketPageFooterBinding extends ViewDataBinding {

  /**
   * The button fields are filled from bindings indices 1 to 13 in the order declared here, which
   * matches the id table in the subclass.
   */
  public final Button footerEntry;

  public final Button footerConsume;

  public final Button footerMirror;

  public final Button footerVaccine;

  public final Button footerCertificate;

  public final Button footerSend;

  public final Button footerTrade;

  public final Button footerReturn;

  public final Button footerCompanion;

  public final Button footerPrivilege;

  public final Button footerConcertDetails;

  public final Button footerMap;

  public final Button footerBackInfo;

  /**
   * The updates LiveData of this footer is the one value the binding observes.
   */
  protected TicketPageBaseViewModel.Footer mFooter;

  public IncludeTicketPageFooterBinding(Object _bindingComponent, View _root,
      Button footerEntry,
      Button footerConsume,
      Button footerMirror,
      Button footerVaccine,
      Button footerCertificate,
      Button footerSend,
      Button footerTrade,
      Button footerReturn,
      Button footerCompanion,
      Button footerPrivilege,
      Button footerConcertDetails,
      Button footerMap,
      Button footerBackInfo) {
    // 1 reserves one local field slot, which holds the footer's updates LiveData at local id 0.
    super(_bindingComponent, _root, 1);
    this.footerEntry = footerEntry;
    this.footerConsume = footerConsume;
    this.footerMirror = footerMirror;
    this.footerVaccine = footerVaccine;
    this.footerCertificate = footerCertificate;
    this.footerSend = footerSend;
    this.footerTrade = footerTrade;
    this.footerReturn = footerReturn;
    this.footerCompanion = footerCompanion;
    this.footerPrivilege = footerPrivilege;
    this.footerConcertDetails = footerConcertDetails;
    this.footerMap = footerMap;
    this.footerBackInfo = footerBackInfo;
  }

  public abstract void setFooter(TicketPageBaseViewModel.Footer footer);

  public TicketPageBaseViewModel.Footer getFooter() {
    return mFooter;
  }

  public static IncludeTicketPageFooterBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeTicketPageFooterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_ticket_page_footer, root,
        attachToRoot, null);
  }
}
