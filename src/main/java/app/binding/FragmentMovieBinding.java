package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;

import jp.co.jalmevel.emtgapp.views.custom.MovieToolBar;

/**
 * Base for the movie player page: the player and its tool bar. It declares no observed fields.
 */
public abstract class FragmentMovieBinding extends ViewDataBinding {
    public final StyledPlayerView playerView;
    public final MovieToolBar toolBar;

    public FragmentMovieBinding(Object bindingComponent, View root, StyledPlayerView playerView, MovieToolBar toolBar) {
        super(bindingComponent, root, 0);
        this.playerView = playerView;
        this.toolBar = toolBar;
    }
}
