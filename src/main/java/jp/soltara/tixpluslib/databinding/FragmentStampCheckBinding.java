/*
 * Holds the views of the stamp check sheet (a title, a ticket text, a stamp image and a
 * BaseStampView) and two untyped variables, the stamp check data and a view model. The subclass
 * assigns the views and marks a rebind when a variable is set. Callers get an instance through
 * inflate.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.stamp.BaseStampView;

/**
 * Base for layout/fragment_stamp_check: the stamp check sheet.
 */
public abstract class FragmentStampCheckBinding extends ViewDataBinding {

  public final TextView stampCheckTitle;

  public final TextView stampCheckTickets;

  public final ImageView stampImg;

  /**
   * Typed as BaseStampView, so that class's own methods are reachable without a cast.
   */
  public final BaseStampView stampView;

  protected Object mStampCheck;

  protected Object mViewModel;

  public FragmentStampCheckBinding(Object _bindingComponent, View _root,
      TextView stampCheckTitle,
      TextView stampCheckTickets,
      ImageView stampImg,
      BaseStampView stampView) {
    // Zero local fields: nothing inside the variables is observed.
    super(_bindingComponent, _root, 0);
    this.stampCheckTitle = stampCheckTitle;
    this.stampCheckTickets = stampCheckTickets;
    this.stampImg = stampImg;
    this.stampView = stampView;
  }

  public abstract void setStampCheck(Object stampCheck);

  public Object getStampCheck() {
    return mStampCheck;
  }

  public abstract void setViewModel(Object viewModel);

  public Object getViewModel() {
    return mViewModel;
  }

  public static FragmentStampCheckBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentStampCheckBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_stamp_check, root,
        attachToRoot, null);
  }
}
