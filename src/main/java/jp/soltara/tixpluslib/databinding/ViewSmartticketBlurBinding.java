/*
 * Declares the binding for a smart ticket row that is being sent. It exposes the cancel button
 * found by id and holds the ticket item and the page view model. Callers inflate it and set both.
 * The subclass writes the seat and send status and wires the button to the view model.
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
 * Base for layout/view_smartticket_blur: a smart ticket row being sent, under a cover with its cancel button.
 */
public abstract class ViewSmartticketBlurBinding extends ViewDataBinding {

  /**
   * Shown only while the send is under way; the subclass sets its click.
   */
  public final Button blurCancelButton;

  /**
   * Ticket under the cover; its send status and position drive the text and the cancel call.
   */
  protected TicketPageBaseViewModel.TicketItem mBlur;

  protected TicketPageBaseViewModel mViewModel;

  public ViewSmartticketBlurBinding(Object _bindingComponent, View _root,
      Button blurCancelButton) {
    super(_bindingComponent, _root, 0);
    this.blurCancelButton = blurCancelButton;
  }

  public abstract void setBlur(TicketPageBaseViewModel.TicketItem blur);

  public TicketPageBaseViewModel.TicketItem getBlur() {
    return mBlur;
  }

  public abstract void setViewModel(TicketPageBaseViewModel viewModel);

  public TicketPageBaseViewModel getViewModel() {
    return mViewModel;
  }

  public static ViewSmartticketBlurBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (ViewSmartticketBlurBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_smartticket_blur, root,
        attachToRoot, null);
  }
}
