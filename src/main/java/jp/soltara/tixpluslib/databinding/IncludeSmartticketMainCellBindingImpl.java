/*
 * Shows one ticket row from a TicketPageBaseViewModel.TicketItem: the seat text in the first
 * TextView and a status string in the second. setMainCell and invalidateAll each mark a bit in
 * mDirtyFlags and request a rebind. executeBindings reads and clears those bits under the lock
 * before it writes the views.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel;

public final class IncludeSmartticketMainCellBindingImpl extends IncludeSmartticketMainCellBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The tagged views sit at indices 1 and 2 of the bindings array, and index 0 is the
     * LinearLayout root, which is why mapBindings is asked for 3 entries.
     */
    private final TextView mboundView1;

    private final TextView mboundView2;

    /**
     * 0x1 marks a new item and 0x2 a full invalidation; -1 keeps every bit set until the
     * constructor's invalidateAll.
     */
    public long mDirtyFlags = -1L;

    public IncludeSmartticketMainCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private IncludeSmartticketMainCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (BR.mainCell == variableId) {
            setMainCell((TicketPageBaseViewModel.TicketItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setMainCell(TicketPageBaseViewModel.TicketItem mainCell) {
        this.mMainCell = mainCell;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Because the flags are zeroed under the lock, a setMainCell made during this pass
            // raises a bit that the next rebind will see.
            mDirtyFlags = 0;
        }
        final TicketPageBaseViewModel.TicketItem mainCell = mMainCell;
        // A null item skips the whole block, so the two TextViews keep the text they last had
        // rather than being cleared.
        if ((dirtyFlags & 0x3L) != 0 && mainCell != null) {
            // The seat is written first. The status resource is then chosen in order: a stamped
            // ticket gives ticket_status_used, otherwise mirror_status 1 gives
            // ticket_status_checked, and any other value gives empty_tix. For example, isStamped
            // false with mirror_status 0 yields empty_tix.
            this.mboundView1.setText(mainCell.getSeat());
            // entered, or checked by the staff's mirror passcode
            this.mboundView2.setText(mainCell.isStamped() ? R.string.ticket_status_used
                    : mainCell.getUserTickets().mirror_status == 1 ? R.string.ticket_status_checked : R.string.empty_tix);
        }
    }
}
