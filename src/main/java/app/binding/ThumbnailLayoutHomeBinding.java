/*
 * Binds the home thumbnail layout, whose root is a FrameLayout. The constructor maps three views
 * and checks that slot 1 is a TopCropImageView. It passes no views to EmptyBinding. With nothing
 * bound, mDirtyFlags is the only state: invalidateAll sets it to 1 and requests a rebind,
 * hasPendingBindings reports whether it is nonzero, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public final class ThumbnailLayoutHomeBinding extends EmptyBinding  {

    /**
     * The thumbnail image is slot 1 and its overlay slot 2; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        sViewsWithIds.put(R.id.thumbnail_overlay, 2);
    }

    public ThumbnailLayoutHomeBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 3 is the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private ThumbnailLayoutHomeBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // the remaining bound views are only type-checked
        TopCropImageView thumbnail = (TopCropImageView) bindings[1];
        // The cast to View accepts any view type, so only the thumbnail's type is actually
        // checked.
        View thumbnailOverlay = (View) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just before, and this stores the binding on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit is the whole dirty state.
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
            // Any variable id is accepted and the value ignored.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields, so there are no changes to report.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag so hasPendingBindings turns false.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first, narrowed to 1 by the constructor's invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
