/*
 * Declares the binding for the pager page layout, exposing the included header binding and a
 * ViewPager2. It inflates that layout through the default binding component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.superbeaver.sp.R;

public abstract class HomePagerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final HomeHeaderLayoutBinding header;

  public final ViewPager2 pager;

  static {
    DEFAULT_VALUE = 0;
  }

  public HomePagerBinding(Object _bindingComponent, View _root,
      HomeHeaderLayoutBinding header, ViewPager2 pager) {
    // The 1 reserves one local observable slot. The implementation's onFieldChange reacts to slot
    // 0 only.
    super(_bindingComponent, _root, 1);
    this.header = header;
    this.pager = pager;
  }

  /** Inflates fragment_loop_view_page and returns its binding (attachToRoot: added to root and bound). */
  public static HomePagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_loop_view_page, root, attachToRoot,
        DataBindingUtil.getDefaultComponent());
  }
}
