/*
 * Binds a player item whose FrameLayout root holds a StyledPlayerView, a top-cropped thumbnail and
 * an item icon, and hands them to BaseItemBinding. The layout has no variables or observables.
 * Construction tags the root and marks the binding dirty, and each later rebind only clears the
 * dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.exoplayer2.ui.StyledPlayerView;
import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.HomeItemIconView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public final class PlayerItemBindingImpl extends BaseItemBinding  {

    /**
     * The player view, thumbnail and icon take slots 1 to 3. With the root at 0, the array size is
     * 4.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.player_view, 1);
        VIEW_IDS.put(R.id.home_thumbnail, 2);
        VIEW_IDS.put(R.id.item_icon, 3);
    }

    public long mDirtyFlags = -1L;

    public PlayerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, VIEW_IDS));
    }
    private PlayerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order, so the player
        // view from slot 1 goes last.
        super(bindingComponent, root, 0
            , (FrameLayout) bindings[0]
            , (TopCropImageView) bindings[2]
            , (HomeItemIconView) bindings[3]
            , (StyledPlayerView) bindings[1]
            );
        // frameLayout is the root from slot 0. Its layout tag is cleared before setRootTag stores
        // this binding on it.
        this.frameLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
