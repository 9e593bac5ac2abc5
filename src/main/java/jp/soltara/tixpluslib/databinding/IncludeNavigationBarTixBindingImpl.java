/*
 * Concrete binding for the navigation bar. mapBindings fills a 6-slot array with the FrameLayout
 * root and five views found by ID, which the private constructor passes to the base fields. The
 * navigationBar value is stored and marks bit 0x1, and invalidateAll marks bit 0x2.
 * executeBindings only clears the mask, so the buttons and title get no bound values here. As an
 * include of the ticket page, it is invalidated, given a lifecycle owner and executed by that
 * page's binding as well.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TextViewWrap;

public final class IncludeNavigationBarTixBindingImpl extends IncludeNavigationBarTixBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 5 by ID, in the order the base constructor takes them; slot 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.navigation_main_layout, 1);
        sViewsWithIds.put(R.id.back_button, 2);
        sViewsWithIds.put(R.id.header_title, 3);
        sViewsWithIds.put(R.id.reload_button, 4);
        sViewsWithIds.put(R.id.close_button, 5);
    }

    /**
     * -1L keeps the binding pending until the constructor's invalidateAll sets the mask to 0x2.
     */
    public long mDirtyFlags = -1L;

    public IncludeNavigationBarTixBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 6 slots: the root plus five IDs.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private IncludeNavigationBarTixBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ConstraintLayout) bindings[1]
            , (ImageButton) bindings[2]
            , (TextViewWrap) bindings[3]
            , (ImageButton) bindings[4]
            , (ImageButton) bindings[5]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, above the navigationBar bit 0x1.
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
        // Any object, null included, is taken for navigationBar; other ids return false.
        if (BR.navigationBar == variableId) {
            setNavigationBar(variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setNavigationBar(Object navigationBar) {
        this.mNavigationBar = navigationBar;
        synchronized(this) {
            // OR keeps a pending full-refresh bit along with this one.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No fields are observed, so every change is refused.
        return false;
    }

    @Override
    public final void executeBindings() {
        // Clearing the mask is the whole pass; mNavigationBar is not read.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
