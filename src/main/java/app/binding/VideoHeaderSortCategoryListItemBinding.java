/*
 * Binds one list item in the video header sort category list. It maps the same item id as
 * BlogSortCategoryItemBinding, so slot 1 holds a CustomTextView that is only type-checked, and the
 * root is a FrameLayout. No views reach EmptyBaseBinding and nothing is data-bound, so mDirtyFlags
 * is the only state: invalidateAll sets it to 1 and requests a rebind, and executeBindings clears
 * it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class VideoHeaderSortCategoryListItemBinding extends EmptyBaseBinding  {

    /**
     * The single mapped id fills slot 1; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blog_sort_category_list_item, 1);
    }

    public VideoHeaderSortCategoryListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root and the one mapped id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private VideoHeaderSortCategoryListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // the remaining bound view is only type-checked
        CustomTextView item = (CustomTextView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        // Stores the binding on the root once its plain tag is cleared.
        setRootTag(root);
        // Leaves the binding with a pending rebind after construction.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit for the whole layout.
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
            // Returns true for every id and keeps nothing.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is observed, so nothing changes.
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
     * All bits set until the constructor's invalidateAll sets it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
