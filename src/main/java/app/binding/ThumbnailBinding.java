/*
 * Binds a thumbnail layout with a FrameLayout root at slot 0 and the thumbnail TopCropImageView at
 * slot 1, through PhotoThumbnailLayoutBinding. No view is kept as a field in this class. Binding
 * passes change only dirtyFlags: 1 after invalidateAll and 0 after executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public final class ThumbnailBinding extends PhotoThumbnailLayoutBinding {
    public long dirtyFlags = -1L;


    public ThumbnailBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root fills slot 0, and the thumbnail id, looked up in viewIdSparse, fills
        // slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdSparse));
    }

    private ThumbnailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        TopCropImageView object_thumbnail = (TopCropImageView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view so that later lookups from the view return it.
        setRootTag(root);
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }

    public static final SparseIntArray viewIdSparse;
    static {
        viewIdSparse = new SparseIntArray();
        viewIdSparse.put(R.id.thumbnail, 1);
    }
}
