package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.IndicatorView;

/**
 * Base holding seventeen views of a schedule layout. It keeps only these final references and
 * tracks no observable fields.
 */
public abstract class ScheduleBaseBinding extends ViewDataBinding {
  public final LinearLayout bodyLayout;
  public final LinearLayout containerLayout;
  public final CustomTextView countText;
  public final CustomTextView dateText;
  public final CustomTextView priceText;
  public final LinearLayout footerLayout;
  public final CustomTextView nameText;
  public final CustomTextView titleText;
  public final CustomTextView labelText;
  public final LinearLayout infoLayout;
  public final CustomTextView noteText;
  public final CustomTextView valueText;
  public final CustomTextView subtitleText;
  public final ImageView leftImage;
  public final ImageView rightImage;
  public final IndicatorView indicatorView;
  public final FrameLayout contentFrame;
  /**
   * Arguments are positional and many share the CustomTextView or LinearLayout type. A swapped
   * pair still compiles and stores the wrong view, so every subclass call must keep this order.
   */
  public ScheduleBaseBinding(Object bindingComponent, View root, LinearLayout bodyLayout, LinearLayout containerLayout, CustomTextView countText, CustomTextView dateText, CustomTextView priceText, LinearLayout footerLayout, CustomTextView nameText, CustomTextView titleText, CustomTextView labelText, LinearLayout infoLayout, CustomTextView noteText, CustomTextView valueText, CustomTextView subtitleText, ImageView leftImage, ImageView rightImage, IndicatorView indicatorView, FrameLayout contentFrame) {
    super(bindingComponent, root, 0 /* localFieldCount */);
    this.bodyLayout = bodyLayout;
    this.containerLayout = containerLayout;
    this.countText = countText;
    this.dateText = dateText;
    this.priceText = priceText;
    this.footerLayout = footerLayout;
    this.nameText = nameText;
    this.titleText = titleText;
    this.labelText = labelText;
    this.infoLayout = infoLayout;
    this.noteText = noteText;
    this.valueText = valueText;
    this.subtitleText = subtitleText;
    this.leftImage = leftImage;
    this.rightImage = rightImage;
    this.indicatorView = indicatorView;
    this.contentFrame = contentFrame;
  }

}
