/*
 * Binds a title-and-icon item with a RelativeLayout root at slot 0, the icon view at slot 1 and
 * the title CustomTextView at slot 2; slots 1 and 2 become iconView and titleView. There are no
 * variables or watched fields, so dirtyFlags goes to 1 on invalidateAll and back to 0 on
 * executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class TitleIconItemBinding extends TitleIconBaseBinding {
    public long dirtyFlags = -1L;

    public TitleIconItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdSparse));
    }

    private TitleIconItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The icon is kept as a plain View, so any view type under the icon id is accepted; only
        // the title must be a CustomTextView.
        super(bindingComponent, root, (View) bindings[1], (CustomTextView) bindings[2]);
        ((RelativeLayout) bindings[0]).setTag(null);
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
        viewIdSparse.put(R.id.icon, 1);
        viewIdSparse.put(R.id.title, 2);
    }
}
