/*
 * Concrete binding for the vaccine unlock layout. It finds the LinearLayout root, the RecyclerView
 * and the Button in a 3-slot array. Its only bound behaviour is wiring the button's click to the
 * view model. The view model setter marks bit 0x1 and invalidateAll marks bit 0x2. executeBindings
 * takes the mask under this object's lock and acts on bit 0x1 only.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockViewModel;

public final class FragmentVaccineUnlockBindingImpl extends FragmentVaccineUnlockBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No included layouts; slots 1 and 2 come from the two IDs below, and slot 0 is the root.
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.vaccine_unlock_recycler_view, 1);
        sViewsWithIds.put(R.id.unlock_button, 2);
    }

    /**
     * -1L keeps the binding pending until the constructor's invalidateAll sets the mask to 0x2.
     */
    public long mDirtyFlags = -1L;

    public FragmentVaccineUnlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private FragmentVaccineUnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (RecyclerView) bindings[1]
            , (Button) bindings[2]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-refresh bit, one above the view model's 0x1.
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
        // Any id other than viewModel returns false; a value that is not a VaccineUnlockViewModel
        // fails the cast.
        if (BR.viewModel == variableId) {
            setViewModel((VaccineUnlockViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setViewModel(VaccineUnlockViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            // OR keeps bits already pending, such as 0x2 from an earlier invalidateAll.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every change, since the binding was built with 0 observed fields.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The mask is copied and cleared in one locked step. A setter that runs during this
            // pass sets a fresh bit and schedules another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The view model is read once into a final local, so the lambda keeps the instance that
        // was current at this pass.
        final VaccineUnlockViewModel viewModel = mViewModel;
        // Only bit 0x1 triggers the update: a mask of 0x2 alone, as after invalidateAll with no
        // setViewModel, leaves the listener as it is. A null view model clears the listener.
        if ((dirtyFlags & 0x1L) != 0) {
            // The button is the only caller of onUnlockButtonClick, which posts the unlock event.
            this.unlockButton.setOnClickListener(viewModel == null ? null : v -> viewModel.onUnlockButtonClick());
        }
    }
}
