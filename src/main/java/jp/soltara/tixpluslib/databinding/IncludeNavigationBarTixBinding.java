/*
 * Abstract binding for the ticket screens' navigation bar layout. It exposes the bar's
 * ConstraintLayout, the back, reload and close ImageButtons and a TextViewWrap title. It holds one
 * untyped navigationBar variable whose setter subclasses implement.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TextViewWrap;

/**
 * Base for layout/include_navigation_bar_tix: the ticket screens' navigation bar.
 */
public abstract class IncludeNavigationBarTixBinding extends ViewDataBinding {

  public final ConstraintLayout navigationMainLayout;

  public final ImageButton backButton;

  public final TextViewWrap headerTitle;

  public final ImageButton reloadButton;

  public final ImageButton closeButton;

  protected Object mNavigationBar;

  public IncludeNavigationBarTixBinding(Object _bindingComponent, View _root,
      ConstraintLayout navigationMainLayout,
      ImageButton backButton,
      TextViewWrap headerTitle,
      ImageButton reloadButton,
      ImageButton closeButton) {
    // 0 observed local fields, so no field changes are tracked.
    super(_bindingComponent, _root, 0);
    this.navigationMainLayout = navigationMainLayout;
    this.backButton = backButton;
    this.headerTitle = headerTitle;
    this.reloadButton = reloadButton;
    this.closeButton = closeButton;
  }

  /**
   * Subclasses must store the value in mNavigationBar, which getNavigationBar returns.
   */
  public abstract void setNavigationBar(Object navigationBar);

  public Object getNavigationBar() {
    return mNavigationBar;
  }

  /**
   * Inflates include_navigation_bar_tix with no DataBindingComponent and casts the result to this
   * type.
   */
  public static IncludeNavigationBarTixBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (IncludeNavigationBarTixBinding) ViewDataBinding.inflateInternal(inflater, R.layout.include_navigation_bar_tix, root,
        attachToRoot, null);
  }
}
