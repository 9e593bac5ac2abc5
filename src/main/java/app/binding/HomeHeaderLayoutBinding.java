/*
 * Keeps references to the views of a home header. These are a center title with previous, next and
 * far titles on each side, plus their fade and overlay variants. There are also left and right
 * arrow buttons with images, an indicator and an overlay frame. A concrete subclass supplies the
 * views in constructor order and the base keeps them for direct access, with nothing here reacting
 * to data.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.IndicatorView;

/**
 * Base holding seventeen views of the home header layout. It keeps only these final references and
 * tracks no observable fields.
 */
public abstract class HomeHeaderLayoutBinding extends ViewDataBinding {
  public final LinearLayout root;
  public final LinearLayout centerButton;
  public final CustomTextView centerTitle;
  public final CustomTextView nextTitle;
  public final CustomTextView prevTitle;
  public final LinearLayout leftArrowButton;
  public final CustomTextView prevTitleFade;
  public final CustomTextView centerTitleFade;
  public final CustomTextView farPrevTitle;
  public final LinearLayout rightArrowButton;
  public final CustomTextView nextTitleFade;
  public final CustomTextView farNextTitle;
  public final CustomTextView centerTitleOverlay;
  public final ImageView leftArrowImage;
  public final ImageView rightArrowImage;
  public final IndicatorView indicator;
  public final FrameLayout overlay;
  /**
   * Two roots are passed. rootView goes to the base as the binding's root view, while root is kept
   * in the field of that name. The constructor does not check that they are the same view.
   */
  public HomeHeaderLayoutBinding(Object bindingComponent, View rootView, LinearLayout root, LinearLayout centerButton, CustomTextView centerTitle, CustomTextView nextTitle, CustomTextView prevTitle, LinearLayout leftArrowButton, CustomTextView prevTitleFade, CustomTextView centerTitleFade, CustomTextView farPrevTitle, LinearLayout rightArrowButton, CustomTextView nextTitleFade, CustomTextView farNextTitle, CustomTextView centerTitleOverlay, ImageView leftArrowImage, ImageView rightArrowImage, IndicatorView indicator, FrameLayout overlay) {
    // Zero sizes the base's table of observed fields to nothing, so there is no local field id an
    // observable could be registered under.
    super(bindingComponent, rootView, 0 /* localFieldCount */);
    this.root = root;
    this.centerButton = centerButton;
    this.centerTitle = centerTitle;
    this.nextTitle = nextTitle;
    this.prevTitle = prevTitle;
    this.leftArrowButton = leftArrowButton;
    this.prevTitleFade = prevTitleFade;
    this.centerTitleFade = centerTitleFade;
    this.farPrevTitle = farPrevTitle;
    this.rightArrowButton = rightArrowButton;
    this.nextTitleFade = nextTitleFade;
    this.farNextTitle = farNextTitle;
    this.centerTitleOverlay = centerTitleOverlay;
    this.leftArrowImage = leftArrowImage;
    this.rightArrowImage = rightArrowImage;
    this.indicator = indicator;
    this.overlay = overlay;
  }

}
