/*
 * Binds the pager page: a LinearLayout root, a RelativeLayout at slot 1 that contains the included
 * home_header_layout, and the ViewPager2. The header is a child binding. Invalidation, pending
 * checks, the lifecycle owner and execution are each forwarded to it after this binding handles
 * its own flags.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.viewpager2.widget.ViewPager2;

import com.superbeaver.sp.R;

public final class HomePagerBindingImpl extends HomePagerBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray VIEW_IDS;
    static {
        // The includes table is sized like the bindings array (4 slots). setIncludes says view
        // slot 1 holds one include whose binding goes into slot 2, and the pager id maps to slot
        // 3.
        sIncludes = new ViewDataBinding.IncludedLayouts(4);
        sIncludes.setIncludes(1, new String[]{"home_header_layout"}, new int[]{2}, new int[]{R.layout.home_header_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.pager, 3);
    }

    public long mDirtyFlags = -1L;

    public HomePagerBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, VIEW_IDS));
    }
    private HomePagerBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (HomeHeaderLayoutBinding) bindings[2]
            , (ViewPager2) bindings[3]
            );
        // Registers the header as a contained child, so the header's own rebind requests go
        // through this binding.
        setContainedBinding(this.header);
        ((LinearLayout) bindings[0]).setTag(null);
        ((RelativeLayout) bindings[1]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Bit 0x2 sits above the single field bit 0x1 that onFieldChange sets.
                mDirtyFlags = 0x2L;
        }
        this.header.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (header.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        header.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only local field 0 with field id 0 sets 0x1. Any other combination reports no change and
        // leaves the flags as they are.
        if (localFieldId != 0) {
            return false;
        }
        if (fieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Clears this binding's flags first, then runs the header's pending bindings at once, so
        // both are current after one pass.
        ViewDataBinding.executeBindingsOn(header);
    }
}
