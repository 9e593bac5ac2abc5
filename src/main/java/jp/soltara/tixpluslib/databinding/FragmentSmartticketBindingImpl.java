/*
 * Binds the smart ticket page. Its root ConstraintLayout holds a LinearLayout (slot 1) that
 * includes the navigation bar and footer layouts (slots 2 and 3), next to four id views (slots 4
 * to 7). Invalidation, pending checks, the lifecycle owner and rebinds all cascade into both
 * included bindings, so the page updates as one unit. The dirty bits are 0x1 for the navigation
 * bar, 0x2 for the footer, 0x4 for viewModel and 0x8 for a full invalidation.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.recyclerview.widget.RecyclerView;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.SwipeBackLayout;
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel;

public final class FragmentSmartticketBindingImpl extends FragmentSmartticketBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Eight slots: the root, the LinearLayout, the two includes and the four id views.
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        // Layouts included under slot 1 land in slots 2 and 3, matched by position across the
        // three arrays.
        sIncludes.setIncludes(1, new String[] {"include_navigation_bar_tix", "include_ticket_page_footer"},
            new int[] {2, 3},
            new int[] {R.layout.include_navigation_bar_tix, R.layout.include_ticket_page_footer});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.smart_ticket_main_layout, 4);
        sViewsWithIds.put(R.id.smart_ticket_recycler_view, 5);
        sViewsWithIds.put(R.id.gate_pass_enter, 6);
        sViewsWithIds.put(R.id.vaccine_view_frame, 7);
    }

    /**
     * The LinearLayout that hosts both includes; it is kept only to clear its tag.
     */
    private final LinearLayout mboundView1;

    public long mDirtyFlags = -1L;

    public FragmentSmartticketBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentSmartticketBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (IncludeNavigationBarTixBinding) bindings[2]
            , (IncludeTicketPageFooterBinding) bindings[3]
            , (SwipeBackLayout) bindings[4]
            , (RecyclerView) bindings[5]
            , (ImageView) bindings[6]
            , (FrameLayout) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Marks each include as contained by this binding, so its rebinds run through this one.
        setContainedBinding(this.includeSmartTicketNavigationBar);
        setContainedBinding(this.includeSmartticketFooter);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the full-invalidation bit; the includes are invalidated separately just
                // below.
                mDirtyFlags = 0x8L;
        }
        includeSmartTicketNavigationBar.invalidateAll();
        includeSmartticketFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either include counts too, since executeBindings runs it.
        if (includeSmartTicketNavigationBar.hasPendingBindings()) {
            return true;
        }
        if (includeSmartticketFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.viewModel == variableId) {
            // Throws ClassCastException if the value is not a SmartTicketViewModel.
            setViewModel((SmartTicketViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(SmartTicketViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The includes get the same owner, so anything they observe follows this page's lifecycle.
        includeSmartTicketNavigationBar.setLifecycleOwner(lifecycleOwner);
        includeSmartticketFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 1 are the included bindings, each with its own dirty bit.
        if (localFieldId < 2 && fieldId == BR._all) {
            synchronized(this) {
                // For example, a change from the footer (local id 1) sets 1L << 1 = 0x2.
                mDirtyFlags |= 1L << localFieldId;
            }
            // Returning true tells the base class that a rebind is needed.
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs each include's pending bindings now, within this rebind, rather than leaving them
        // for later.
        ViewDataBinding.executeBindingsOn(includeSmartTicketNavigationBar);
        ViewDataBinding.executeBindingsOn(includeSmartticketFooter);
    }
}
