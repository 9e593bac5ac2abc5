package app.binding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * Binds activity_main: one slot for the root, no id map, no includes and no variables.
 */
public final class ActivityMainBinding extends EmptyBaseBinding {
    public long dirtyFlags = -1L;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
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
