/*
 * Abstract binding for the ticket face pager layout. It exposes the ViewPager2, the TabLayout and
 * a plain View named indicator2, and declares no variables, so subclasses only locate these views.
 */
package jp.soltara.tixpluslib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;
import com.google.android.material.tabs.TabLayout;
import jp.soltara.tixpluslib.R;

/**
 * Base for layout/fragment_view_pager_tix: the ticket face pager with its tab indicator.
 */
public abstract class FragmentViewPagerTixBinding extends ViewDataBinding {

  public final ViewPager2 viewPager;

  public final TabLayout indicator;

  public final View indicator2;

  public FragmentViewPagerTixBinding(Object _bindingComponent, View _root,
      ViewPager2 viewPager,
      TabLayout indicator,
      View indicator2) {
    // 0 observed local fields; nothing here is watched for changes.
    super(_bindingComponent, _root, 0);
    this.viewPager = viewPager;
    this.indicator = indicator;
    this.indicator2 = indicator2;
  }

  /**
   * Inflates fragment_view_pager_tix with no DataBindingComponent and casts the result to this
   * type.
   */
  public static FragmentViewPagerTixBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
    return (FragmentViewPagerTixBinding) ViewDataBinding.inflateInternal(inflater, R.layout.fragment_view_pager_tix, root,
        attachToRoot, null);
  }
}
