/*
 * Binds the left-aligned secondary menu list item. It uses the same two ids as
 * MenuListOtherItemBinding, so its slots line up the same way: root LinearLayout in slot 0,
 * FrameLayout item view in slot 1 handed to BaseItemBinding, and a CustomTextView in slot 2 that
 * is only type-checked. mDirtyFlags is the only state: invalidateAll sets it to 1 and requests a
 * rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class MenuListOtherItemLeftLayoutBinding extends BaseItemBinding  {

    /**
     * Slots 1 and 2 are filled from these ids; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_list_item_view, 1);
        sViewsWithIds.put(R.id.menu_list_other_item_category, 2);
    }

    public MenuListOtherItemLeftLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 3 covers the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MenuListOtherItemLeftLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Passes the slot 1 FrameLayout to the base class as the item view.
        super(bindingComponent, root, (FrameLayout) bindings[1]);
        // the remaining bound view is only type-checked
        CustomTextView category = (CustomTextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just before, so this replaces it with the binding.
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit is enough because nothing is bound piecemeal.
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
            // Any id is accepted and the value discarded.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resets the flag; no view is touched.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
