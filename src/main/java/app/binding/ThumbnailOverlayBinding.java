/*
 * Concrete ThumbnailLayoutBinding for a FrameLayout root holding a thumbnail view and an overlay
 * view, mapped into three slots. It keeps no view references and sets no view values. Its only
 * state is one dirty bit that a containing binding can drive through invalidateAll,
 * hasPendingBindings and executeBindingsOn.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

public final class ThumbnailOverlayBinding extends ThumbnailLayoutBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.thumbnail, 1);
        // Two ids at slots 1 and 2 plus the root at 0 give the three slots mapped below.
        sViewsWithIds.put(R.id.thumbnail_overlay, 2);
    }

    public ThumbnailOverlayBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private ThumbnailOverlayBinding(final DataBindingComponent bindingComponent, final View view,
            final Object[] bindings) {
        // The mapped array is used only to clear the root's tag; no mapped view is passed to the
        // base.
        super(bindingComponent, view);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 1 means pending; executeBindings sets it back to 0.
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
