/*
 * Binds the ticket page layout: a ConstraintLayout root holding a LinearLayout that includes a
 * navigation bar, a view pager and a footer, plus a SwipeBackLayout, a count TextView and a
 * FrameLayout found by ID. It holds no view logic of its own. Invalidation, pending checks,
 * lifecycle owners and binding passes are each passed on to the three included bindings. Its only
 * state is one dirty bit mask guarded by this object's lock. Bits 0 to 2 track the includes, bit 3
 * the view model and bit 4 a full refresh. Setting the view model only marks bit 3 and requests a
 * rebind; no view here reads it.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.SwipeBackLayout;
import jp.soltara.tixpluslib.ticket.tickets.TicketPageViewModel;

public final class FragmentTicketPageBindingImpl extends FragmentTicketPageBinding {

    /**
     * Index table for mapBindings: the LinearLayout in slot 1 holds three included layouts. They
     * are bound into slots 2 to 4 in the order of the name and layout arrays, out of 8 slots in
     * all.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(8);
        sIncludes.setIncludes(1, new String[] {"include_navigation_bar_tix", "fragment_view_pager_tix", "include_ticket_page_footer"},
            new int[] {2, 3, 4},
            new int[] {R.layout.include_navigation_bar_tix, R.layout.fragment_view_pager_tix, R.layout.include_ticket_page_footer});
        // Maps view IDs to slots 5 to 7 of the bindings array; slots 0 and 1 are not looked up by
        // ID.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_page_main_layout, 5);
        sViewsWithIds.put(R.id.tickets_count, 6);
        sViewsWithIds.put(R.id.vaccine_view_frame, 7);
    }

    /**
     * The LinearLayout in slot 1, parent of the three includes, kept so its tag can be cleared.
     */
    private final LinearLayout mboundView1;

    /**
     * Starts with every bit set, so the binding counts as pending until the constructor's
     * invalidateAll replaces the mask with 0x10.
     */
    public long mDirtyFlags = -1L;

    public FragmentTicketPageBindingImpl(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root and fills an 8-slot array laid out by sIncludes and
        // sViewsWithIds; the private constructor then casts each slot to its view or binding type.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private FragmentTicketPageBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (IncludeNavigationBarTixBinding) bindings[2]
            , (FragmentViewPagerTixBinding) bindings[3]
            , (IncludeTicketPageFooterBinding) bindings[4]
            , (SwipeBackLayout) bindings[5]
            , (TextView) bindings[6]
            , (FrameLayout) bindings[7]
            );
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.mboundView1 = (LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        // Registers each include as a contained binding, so a rebind request from it goes through
        // this binding.
        setContainedBinding(this.includeNavigationBar);
        setContainedBinding(this.includeViewPager);
        setContainedBinding(this.includeFooter);
        setRootTag(root);
        // Runs last, once the include fields and their container links exist, because
        // invalidateAll also invalidates each include.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // Bit 4 is the full-refresh bit; assigning rather than OR-ing drops narrower bits, which
        // it already covers.
        synchronized(this) {
                mDirtyFlags = 0x10L;
        }
        includeNavigationBar.invalidateAll();
        includeViewPager.invalidateAll();
        includeFooter.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // This binding's own mask is checked under the lock first. The includes are asked only
            // when it is clean, and the first one with work ends the search.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (includeNavigationBar.hasPendingBindings()) {
            return true;
        }
        if (includeViewPager.hasPendingBindings()) {
            return true;
        }
        if (includeFooter.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // Only the viewModel id is accepted; any other id returns false. A value that is not a
        // TicketPageViewModel fails the cast with ClassCastException.
        if (BR.viewModel == variableId) {
            setViewModel((TicketPageViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(TicketPageViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // Bit 3 marks the view model, but executeBindings does not read it, so the only effect
            // is a scheduled pass.
            mDirtyFlags |= 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include gets the same owner, so all four bindings observe under one lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        includeNavigationBar.setLifecycleOwner(lifecycleOwner);
        includeViewPager.setLifecycleOwner(lifecycleOwner);
        includeFooter.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local ids 0 to 2 are the included bindings, each with its own dirty bit.
        if (localFieldId < 3 && fieldId == BR._all) {
            synchronized(this) {
                // Example: a change from the footer, local id 2, sets 1L << 2 = 0x4. Only
                // whole-object changes (BR._all) count; any other field id returns false.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The mask is cleared without being read. This layout has no expressions of its own,
            // so a pass only runs the includes' bindings.
            mDirtyFlags = 0;
        }
        // executeBindingsOn runs each include's pending pass now, in the order navigation bar,
        // pager, footer, rather than leaving it for its own scheduled pass.
        ViewDataBinding.executeBindingsOn(includeNavigationBar);
        ViewDataBinding.executeBindingsOn(includeViewPager);
        ViewDataBinding.executeBindingsOn(includeFooter);
    }
}
