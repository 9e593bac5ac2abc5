/*
 * Binds one vaccine unlock row by writing the item's name into the row's single bound text view.
 * Setting the item marks bit 0x1 and setting the view model marks bit 0x2, each followed by a
 * rebind request. executeBindings takes and clears the bits under the lock and rewrites the name
 * only when bit 0x1 was set. The stamp views are located by id for the base class and are not
 * touched here.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.stamp.BaseStampView;
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockViewItem;
import jp.soltara.tixpluslib.ticket.vaccine.VaccineUnlockViewModel;

public final class IncludeVaccineUnlockBindingImpl extends IncludeVaccineUnlockBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings places stamp_circle, stamp_img and stamp_view at indexes 2 to 4; index 0 is
        // the root and 1 the name view, so the array has 5 slots.
        sViewsWithIds.put(R.id.stamp_circle, 2);
        sViewsWithIds.put(R.id.stamp_img, 3);
        sViewsWithIds.put(R.id.stamp_view, 4);
    }

    private final TextView mboundView1;

    public long mDirtyFlags = -1L;

    public IncludeVaccineUnlockBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private IncludeVaccineUnlockBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (ImageView) bindings[2]
            , (ImageView) bindings[3]
            , (BaseStampView) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x4, which the 0x1 test in executeBindings does not include, so the
                // name is written only after setVaccineUnlock.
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
        // Unknown ids give false; a value of the wrong type fails the cast.
        if (BR.vaccineUnlock == variableId) {
            setVaccineUnlock((VaccineUnlockViewItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((VaccineUnlockViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setVaccineUnlock(VaccineUnlockViewItem vaccineUnlock) {
        this.mVaccineUnlock = vaccineUnlock;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(VaccineUnlockViewModel viewModel) {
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
        long dirtyFlags = 0;
        // Reading and clearing under one lock lets a setter that runs during the pass queue its
        // bit for the next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final VaccineUnlockViewItem vaccineUnlock = mVaccineUnlock;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null item sets the name to null text.
            this.mboundView1.setText(vaccineUnlock == null ? null : vaccineUnlock.getName());
        }
    }
}
