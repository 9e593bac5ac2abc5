package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class HomePagerBinding extends ViewDataBinding {

  public static final int DEFAULT_VALUE;

  public final ScheduleBaseBinding header;

  public final ViewPager2 pager;

  static {
    DEFAULT_VALUE = 0;
  }

  public HomePagerBinding(Object _bindingComponent, View _root,
      ScheduleBaseBinding header, ViewPager2 pager) {
    // 1 lets the base track one observable local field. The implementation handles it as local id
    // 0.
    super(_bindingComponent, _root, 1);
    this.header = header;
    this.pager = pager;
  }
}
