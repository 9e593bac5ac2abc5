/*
 * Concrete binding for the gate pass footer. It maps only its FrameLayout root into a 1-slot array
 * and keeps the footer value. setFooter marks bit 0x1 and invalidateAll marks bit 0x2.
 * executeBindings clears the mask without reading mFooter, so setting the value schedules a pass
 * that changes no view.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;

public final class IncludeGatepassFooterBindingImpl extends IncludeGatepassFooterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no views found by ID; the root is the single slot.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * -1L makes the binding pending from creation until invalidateAll sets the mask to 0x2.
     */
    public long mDirtyFlags = -1L;

    public IncludeGatepassFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
    }
    private IncludeGatepassFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, one above the footer bit 0x1.
                mDirtyFlags = 0x2L;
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
        // Any object, null included, is taken for the footer id; any other id returns false.
        if (BR.footer == variableId) {
            setFooter(variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setFooter(Object footer) {
        this.mFooter = footer;
        synchronized(this) {
            // OR keeps any pending full-refresh bit.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // With no observed fields, every change is refused.
        return false;
    }

    @Override
    public final void executeBindings() {
        // The pass only resets the mask; after it hasPendingBindings returns false.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
