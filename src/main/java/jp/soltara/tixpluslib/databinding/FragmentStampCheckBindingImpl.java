/*
 * Binds the stamp check layout by mapping four id views into a five-slot array behind a root
 * LinearLayout. The setters for stampCheck and viewModel store the value, set bit 0x1 or 0x2 under
 * the object's lock and request a rebind; invalidateAll sets 0x4. executeBindings only resets the
 * bits to zero, so no view reads the variables here.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.stamp.BaseStampView;

public final class FragmentStampCheckBindingImpl extends FragmentStampCheckBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stamp_check_title, 1);
        sViewsWithIds.put(R.id.stamp_check_tickets, 2);
        sViewsWithIds.put(R.id.stamp_img, 3);
        // Slot 4 is cast to BaseStampView in the constructor, so the view with this id must be of
        // that type.
        sViewsWithIds.put(R.id.stamp_view, 4);
    }

    /**
     * All bits are set at construction, then replaced by 0x4 through invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public FragmentStampCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentStampCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (BaseStampView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view's tag.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs: a full rebind already covers each variable.
                mDirtyFlags = 0x4L;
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
        // stampCheck is tested first, then viewModel; any other id yields false.
        if (BR.stampCheck == variableId) {
            setStampCheck(variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel(variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setStampCheck(Object stampCheck) {
        this.mStampCheck = stampCheck;
        synchronized(this) {
            // For example, after a rebind has cleared the flags, setStampCheck then setViewModel
            // leaves them at 0x1 | 0x2 = 0x3.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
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
}
