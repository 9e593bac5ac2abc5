/*
 * Maps the fullscreen photo view tree into a three-slot array and passes the caption and photo
 * views to PhotoViewerBinding. The public constructor runs mapBindings. The private one then casts
 * slots 1 and 2, clears the root's tag, registers the binding on the root and marks it dirty.
 * dirtyFlags is the only state: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it under the same lock.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.github.chrisbanes.photoview.PhotoView;
import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

/**
 * Binds photo_detail_fullscreen_content: the root is slot 0, the ids below take the next slots. No includes, no variables.
 */
public final class PhotoDetailFullscreenContentBinding extends PhotoViewerBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.caption, 1);
        sViewsWithIds.put(R.id.photo_detail_image, 2);
    }

    public long dirtyFlags = -1L;

    public PhotoDetailFullscreenContentBinding(DataBindingComponent bindingComponent, View root) {
        // Length 3 is one past the highest mapped slot, 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private PhotoDetailFullscreenContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // If the caption or image is of another type, the cast throws ClassCastException before
        // any tag is cleared.
        super(bindingComponent, root, (CustomTextView) bindings[1], (PhotoView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
