/*
 * Binds the blog sort layout, whose root is a RelativeLayout. The constructor collects four views
 * with mapBindings and hands the LinearLayout in slot 1 to ViewGroupBaseBinding as its layout. It
 * casts the title and close icon only to check their types. Nothing is bound to any view, so the
 * only state is mDirtyFlags: invalidateAll sets it to 1 and requests a rebind, hasPendingBindings
 * reports whether it is nonzero, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class BlogSortBinding extends ViewGroupBaseBinding  {

    /**
     * Maps each view id to its slot in the array that mapBindings returns; slot 0 is taken by the
     * root view, which each constructor casts and clears.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.blog_sort_base, 1);
        sViewsWithIds.put(R.id.blog_sort_category_title, 2);
        sViewsWithIds.put(R.id.sort_category_close_ic_header, 3);
    }

    public BlogSortBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 4 is the root plus the three mapped ids; a larger id map needs this count
        // raised to match.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private BlogSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A LinearLayout matches none of the FrameLayout or RelativeLayout overloads, so this
        // resolves to the ViewGroup constructor of the base class.
        super(bindingComponent, root, (LinearLayout) bindings[1]);
        // the remaining bound views are only type-checked
        CustomTextView categoryTitle = (CustomTextView) bindings[2];
        ImageView closeIcon = (ImageView) bindings[3];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Clears the root's plain tag first, then attaches this binding to the root so it can be
        // found from the view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Starts with every bit set, but the constructor's invalidateAll narrows it to 1, so a new
     * binding reports pending bindings until executeBindings clears it.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
