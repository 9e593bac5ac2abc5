/*
 * Binds a layout with a FrameLayout root at slot 0 and the wide_over_layer FrameLayout at slot 1,
 * on top of WideOverLayerBaseBinding. Neither view is stored in a field here. No variables or
 * fields are observed, so binding passes only reset dirtyFlags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

public final class WideOverLayerBinding extends WideOverLayerBaseBinding {
    public long dirtyFlags = -1L;

    public WideOverLayerBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots, the second found through the wide_over_layer id in viewIdSparse.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdSparse));
    }

    private WideOverLayerBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        FrameLayout object_wide_over_layer = (FrameLayout) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1 with a rebind queued, so hasPendingBindings reports true until
        // executeBindings runs.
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
        viewIdSparse.put(R.id.wide_over_layer, 1);
    }
}
