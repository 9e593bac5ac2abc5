/*
 * Binds the video sort header, whose root is a RelativeLayout. The constructor maps four views and
 * passes the RelativeLayout in slot 1 to ViewGroupBaseBinding. It checks the types of the title
 * and the close icon. Nothing is data-bound, so mDirtyFlags is the only state: invalidateAll sets
 * it to 1 and requests a rebind, hasPendingBindings tests it, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class VideoSortBinding extends ViewGroupBaseBinding  {

    /**
     * Three ids mapped to slots 1 to 3; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.video_sort_base, 1);
        sViewsWithIds.put(R.id.video_sort_category_title, 2);
        sViewsWithIds.put(R.id.sort_category_close_ic_header, 3);
    }

    public VideoSortBinding(DataBindingComponent bindingComponent, View root) {
        // Four slots: the root plus the three mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private VideoSortBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The RelativeLayout argument selects the base class's RelativeLayout constructor.
        super(bindingComponent, root, (RelativeLayout) bindings[1]);
        // the remaining bound views are only type-checked
        ImageView closeIcon = (ImageView) bindings[3];
        CustomTextView categoryTitle = (CustomTextView) bindings[2];
        ((RelativeLayout) bindings[0]).setTag(null);
        // Clears the root's plain tag first, then stores this binding on it.
        setRootTag(root);
        // Leaves a pending rebind, so hasPendingBindings is true until executeBindings runs.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // One bit stands for the whole layout.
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
            // Accepts any id and stores nothing.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observed fields, so no change is reported.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag completes the rebind.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set; invalidateAll in the constructor replaces it with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
