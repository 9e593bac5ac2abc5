/*
 * Binds a one-view layout: mapBindings fills a single slot with the root, which becomes
 * contentView through SingleViewBaseBinding.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;

public final class FrameLayoutBinding extends SingleViewBaseBinding {
    public long dirtyFlags = -1L;

    public FrameLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // With no id table only slot 0 is filled, and the cast throws ClassCastException if the
        // root is not a FrameLayout.
        super(bindingComponent, root, (FrameLayout) (mapBindings(bindingComponent, root, 1, null, null)[0]));
        ((FrameLayout) contentView).setTag(null);
        setRootTag(root);
        // Moves dirtyFlags from -1 to 1 and requests a rebind; executeBindings later only clears
        // it.
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
