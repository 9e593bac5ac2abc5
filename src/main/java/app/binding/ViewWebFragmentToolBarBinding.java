/*
 * Maps the web tool bar layout into a nine-slot array and passes slots 1 to 8 to
 * WebFragmentToolBarBinding in the order of the id map. Only slot 8 is cast to ViewGroup; the
 * other seven stay plain Views. dirtyFlags starts at -1, so the binding counts as pending even
 * before the constructor's invalidateAll runs. Only executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

/**
 * Binds view_web_fragment_tool_bar: the root is slot 0, the ids below take the next slots. No includes, no variables.
 */
public final class ViewWebFragmentToolBarBinding extends WebFragmentToolBarBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.arrow_redo, 1);
        sViewsWithIds.put(R.id.arrow_undo, 2);
        sViewsWithIds.put(R.id.btn_update, 3);
        sViewsWithIds.put(R.id.close_button, 4);
        sViewsWithIds.put(R.id.close_knob, 5);
        sViewsWithIds.put(R.id.knob_layout, 6);
        sViewsWithIds.put(R.id.navigation_area, 7);
        sViewsWithIds.put(R.id.toolbar_layout, 8);
    }

    public long dirtyFlags = -1L;

    public ViewWebFragmentToolBarBinding(DataBindingComponent bindingComponent, View root) {
        // Nine slots cover the root plus the eight ids above. A new id needs a larger count and a
        // new constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private ViewWebFragmentToolBarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (View) bindings[1], (View) bindings[2], (View) bindings[3],
                (View) bindings[4], (View) bindings[5], (View) bindings[6], (View) bindings[7], (ViewGroup) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets dirtyFlags to 1 and requests the first rebind. hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
