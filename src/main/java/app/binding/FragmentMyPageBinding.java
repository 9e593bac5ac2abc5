/*
 * Binds a layout with a root FrameLayout and one LinearLayout found by id, which
 * LinearLayoutBaseBinding receives as linearLayout. There are no variables or watched fields, so
 * dirtyFlags only moves between 1 after invalidateAll and 0 after executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

public final class FragmentMyPageBinding  extends LinearLayoutBaseBinding {
    public long dirtyFlags = -1L;

    public FragmentMyPageBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root FrameLayout at 0 and the emtghelperlibWebviewMYPAGE view at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, viewIdSparse));
    }

    private FragmentMyPageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[1]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Tags the root with this binding so the library can find it again from the view.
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
        viewIdSparse.put(R.id.emtghelperlibWebviewMYPAGE, 1);
    }
}
