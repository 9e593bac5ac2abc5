/*
 * Binds the main menu list item, whose FrameLayout root is also exposed as frame through
 * FrameBaseBinding. The constructor maps five views and casts the image, category text,
 * new-arrivals icon and members-only text only to check their types. Nothing is data-bound, so
 * mDirtyFlags is the only state: invalidateAll sets it to 1 and schedules a rebind, and
 * executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public final class MenuListMainItemBinding extends FrameBaseBinding  {

    /**
     * Four mapped ids in slots 1 to 4; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_list_main_item_image, 1);
        sViewsWithIds.put(R.id.menu_list_main_item_category, 2);
        sViewsWithIds.put(R.id.menu_list_main_item_new_arrivals, 3);
        sViewsWithIds.put(R.id.menu_list_main_item_members_only, 4);
    }

    public MenuListMainItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private MenuListMainItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the root itself, so frame and the root view are the same FrameLayout.
        super(bindingComponent, root, (FrameLayout) bindings[0]);
        // the remaining bound views are only type-checked
        CustomTextView category = (CustomTextView) bindings[2];
        TopCropImageView image = (TopCropImageView) bindings[1];
        CustomTextView membersOnly = (CustomTextView) bindings[4];
        ImageView newArrivals = (ImageView) bindings[3];
        // frame is the root, so this clears the root's tag before setRootTag stores the binding
        // there.
        this.frame.setTag(null);
        setRootTag(root);
        // Runs last, so the binding starts with a pending rebind.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One dirty bit covers the layout, since no variables are tracked.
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
            // Reports success for any id while ignoring the value.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so nothing triggers a rebind from here.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag ends the pending rebind; views are left as inflated.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first; the constructor's invalidateAll lowers it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
