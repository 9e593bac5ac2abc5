/*
 * Abstract base for item bindings that keeps one FrameLayout reference and passes the component
 * and root view on to ViewDataBinding with zero observable fields. The three constructors differ
 * only in which views a caller supplies. The subclasses here use either the three-argument form or
 * the long form with title and thumbnail views.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.HomeItemIconView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public abstract class BaseItemBinding extends ViewDataBinding {
    /**
     * Subclasses choose which view fills this field: most pass the root from slot 0, but
     * MenuListLinkItemRightLayoutBinding passes its slot 1 view instead.
     */
    @NonNull
    public final FrameLayout frameLayout;

    public BaseItemBinding(final Object o, final View view, final int n,
            final FrameLayout frameLayout, final TopCropImageView topCropImageView,
            final CustomTextView businessCard, final LinearLayout terminateFlagLayout,
            final LinearLayout thumbnailLayout, final CustomTextView title) {
        super(o, view, 0);
        this.frameLayout = frameLayout;
    }

    public BaseItemBinding(final Object o, final View view, final int n,
            final FrameLayout frameLayout, final TopCropImageView topCropImageView,
            final HomeItemIconView homeItemIconView,
            final StyledPlayerView exoPlayer) {
        super(o, view, 0);
        this.frameLayout = frameLayout;
    }

    public BaseItemBinding(final Object o, final View view,
            final FrameLayout frameLayout) {
        super(o, view, 0);
        this.frameLayout = frameLayout;
    }
}
