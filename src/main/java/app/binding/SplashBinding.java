/*
 * Binds the splash layout, whose root is a RelativeLayout. The constructor maps three views and
 * hands PlayerBaseBinding the FrameLayout in slot 2 as container and the StyledPlayerView in slot
 * 1 as playerView. Nothing is data-bound, so mDirtyFlags is the only state: invalidateAll sets it
 * to 1 and schedules a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.superbeaver.sp.R;

public final class SplashBinding extends PlayerBaseBinding  {

    /**
     * The player view maps to slot 1 and its holder to slot 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.splash_player_view, 1);
        sViewsWithIds.put(R.id.player_holder, 2);
    }

    public SplashBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SplashBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base takes the container first, so slot 2 comes before slot 1 here.
        super(bindingComponent, root, (FrameLayout) bindings[2], (StyledPlayerView) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        // Stores this binding on the root after its plain tag is cleared.
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit marks the layout dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true for any id; the value is not kept.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so no change is reported.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all the rebind does.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set; the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
