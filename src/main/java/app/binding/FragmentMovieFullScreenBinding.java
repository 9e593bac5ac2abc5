/*
 * Binds the full-screen movie layout: the player_view and tool_bar ids map to slots 1 and 2, and
 * FragmentMovieBinding stores them as playerView and toolBar. With no variables or observed
 * fields, dirtyFlags only tracks whether a binding pass is pending.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.MovieToolBar;

/**
 * Binds fragment_movie_full_screen: the root is slot 0, the ids below take the next slots. No includes, no variables.
 */
public final class FragmentMovieFullScreenBinding extends FragmentMovieBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.player_view, 1);
        sViewsWithIds.put(R.id.tool_bar, 2);
    }

    public long dirtyFlags = -1L;

    public FragmentMovieFullScreenBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two ids. No includes are passed.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentMovieFullScreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 must be a StyledPlayerView and slot 2 a MovieToolBar, or these casts throw
        // ClassCastException.
        super(bindingComponent, root, (StyledPlayerView) bindings[1], (MovieToolBar) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 1 and schedules the first pass.
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
