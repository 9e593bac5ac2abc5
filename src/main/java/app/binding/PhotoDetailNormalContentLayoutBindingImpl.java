/*
 * Concrete binding for a photo detail content layout: a RelativeLayout root at slot 0 is handed to
 * PhotoDetailNormalContentLayoutBinding, and the photo_detail_image TopCropImageView sits at slot
 * 1. The public constructor maps the two slots, and the private one untags the root, tags it with
 * this binding and marks everything dirty. No variables or watched fields exist, so binding passes
 * only clear dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public final class PhotoDetailNormalContentLayoutBindingImpl extends PhotoDetailNormalContentLayoutBinding {
    public long dirtyFlags = -1L;

    public PhotoDetailNormalContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdSparse));
    }

    private PhotoDetailNormalContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (RelativeLayout) bindings[0]);
        TopCropImageView object_photo_detail_image = (TopCropImageView) bindings[1];
        // Clears the layout tag before setRootTag stores this binding on the root.
        relativeLayout.setTag(null);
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
        viewIdSparse.put(R.id.photo_detail_image, 1);
    }
}
