/*
 * Binds a secondary menu list item, whose root is a LinearLayout. The constructor maps three views
 * and passes the FrameLayout in slot 1 to BaseItemBinding. It checks that slot 2 is a
 * CustomTextView. With no variables bound, mDirtyFlags is the only state: invalidateAll sets it to
 * 1 and requests a rebind, hasPendingBindings tests it, and executeBindings clears it.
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

public final class MenuListOtherItemBinding extends BaseItemBinding  {

    /**
     * Slot 1 is the item view and slot 2 the category text; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_list_item_view, 1);
        sViewsWithIds.put(R.id.menu_list_other_item_category, 2);
    }

    public MenuListOtherItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private MenuListOtherItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The FrameLayout from slot 1, not the root, is what the base class receives.
        super(bindingComponent, root, (FrameLayout) bindings[1]);
        // the remaining bound view is only type-checked
        CustomTextView category = (CustomTextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's plain tag is cleared first, then the binding is stored on the root.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One flag bit for the whole layout.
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
            // Returns true for any variable id and keeps nothing.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observable fields there is no change to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with all bits set and becomes 1 once the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
