/*
 * Binds one blog sort category list item. The constructor maps two views, checks that slot 1 is a
 * CustomTextView and attaches itself to the FrameLayout root. The base constructor receives no
 * views and nothing is bound, so mDirtyFlags is the only state: invalidateAll marks it dirty and
 * requests a rebind, and executeBindings clears it again.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class BlogSortCategoryItemBinding extends EmptyBaseBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blog_sort_category_list_item, 1);
    }

    public BlogSortCategoryItemBinding(DataBindingComponent bindingComponent, View root) {
        // Two slots: the root in slot 0 and the list item text in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private BlogSortCategoryItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        // the remaining bound view is only type-checked
        CustomTextView item = (CustomTextView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves the new binding with a pending rebind, so hasPendingBindings returns true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One dirty bit stands for the whole layout, as there are no variables to track
                // one by one.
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
            // Returns true for every variable id and stores nothing.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The base is built with no observable fields, so there is no change to report.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does; no view is updated.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set at first, replaced by 1 when the constructor calls invalidateAll.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
