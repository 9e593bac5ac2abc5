/*
 * Base binding for layouts that host a player. It keeps a container FrameLayout and a
 * StyledPlayerView, and passes DEFAULT_FLAGS (0) to ViewDataBinding as its count of observable
 * fields. The static inflate builds the fragment_splash layout through the default binding
 * component.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.superbeaver.sp.R;

public abstract class PlayerBaseBinding extends ViewDataBinding {

    public final FrameLayout container;
    public final StyledPlayerView playerView;

    public PlayerBaseBinding(Object bindingComponent, View root, FrameLayout container, StyledPlayerView playerView) {
        super(bindingComponent, root, DEFAULT_FLAGS);
        this.container = container;
        this.playerView = playerView;
    }

    public static final int DEFAULT_FLAGS = 0;

    /** Inflates fragment_splash and returns its binding (attachToRoot: added to root and bound). */
    public static PlayerBaseBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // The generic result of inflateInternal is returned as PlayerBaseBinding; when
        // attachToRoot is false, root only supplies layout parameters and the view is not added to
        // it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_splash, root, attachToRoot,
                DataBindingUtil.getDefaultComponent());
    }
}
