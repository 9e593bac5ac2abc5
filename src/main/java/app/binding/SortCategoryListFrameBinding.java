/*
 * Binds the sort category list frame, whose root is a LinearLayout. The constructor maps four
 * views and passes the FrameLayout in slot 2 to ViewGroupBaseBinding. It checks the types of the
 * frame in slot 1 and the image in slot 3. The only state is mDirtyFlags: invalidateAll sets it to
 * 1 and requests a rebind, hasPendingBindings tests it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

public final class SortCategoryListFrameBinding extends ViewGroupBaseBinding  {

    /**
     * Three ids mapped to slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.sort_category_list_frame, 1);
        sViewsWithIds.put(R.id.sort_category_List_base, 2);
        sViewsWithIds.put(R.id.sort_category_list_frame_image, 3);
    }

    public SortCategoryListFrameBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private SortCategoryListFrameBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casting first to FrameLayout checks the view type, and the cast to ViewGroup selects the
        // ViewGroup constructor instead of the FrameLayout one; both store the same reference.
        super(bindingComponent, root, (ViewGroup) (FrameLayout) bindings[2]);
        // the remaining bound views are only type-checked
        FrameLayout listFrame = (FrameLayout) bindings[1];
        ImageView frameImage = (ImageView) bindings[3];
        ((LinearLayout) bindings[0]).setTag(null);
        // The root's tag is cleared before, then set to this binding.
        setRootTag(root);
        // Leaves the binding with a pending rebind after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit covers the whole layout.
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
            // Accepts every id without keeping the value.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, this has nothing to handle.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The rebind only clears the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
