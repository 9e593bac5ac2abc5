/*
 * Binds the sort category panel, whose root is a LinearLayout. The constructor maps three views,
 * checks the types of the close icon and the list base FrameLayout, and passes no views to
 * EmptyBaseBinding. Nothing is data-bound, so mDirtyFlags is the only state: invalidateAll sets it
 * to 1 and requests a rebind, hasPendingBindings reports whether it is nonzero, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

public final class SortCategoryBinding extends EmptyBaseBinding  {

    /**
     * Slot 1 is the list base and slot 2 the close icon; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sort_category_List_base, 1);
        sViewsWithIds.put(R.id.sort_category_close_ic, 2);
    }

    public SortCategoryBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 3 is the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private SortCategoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // the remaining bound views are only type-checked
        ImageView closeIcon = (ImageView) bindings[2];
        // A ClassCastException here means the layout's view in slot 1 is not a FrameLayout.
        FrameLayout listBase = (FrameLayout) bindings[1];
        ((LinearLayout) bindings[0]).setTag(null);
        // Clears the root's plain tag first, then stores this binding on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit marks everything dirty.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Returns true whatever the id, storing nothing.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields exist to report changes.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
