/*
 * Fills a header row's three TextViews from a SmartTicketViewModel.HeaderCell: the concert name,
 * the date, and a formatted order line. setHeaderCell stores the cell and sets bit 0x1,
 * invalidateAll sets bit 0x2, and either one requests a rebind. executeBindings later takes and
 * clears the flags under the lock, then rewrites all three texts if either bit was set.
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
import jp.soltara.tixpluslib.ticket.smartticket.SmartTicketViewModel;

public final class IncludeSmartticketHeaderCellBindingImpl extends IncludeSmartticketHeaderCellBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The views at binding indices 1 to 3 are found by their binding tags, and index 0 is the
     * LinearLayout root.
     */
    private final TextView mboundView1;

    private final TextView mboundView2;

    private final TextView mboundView3;

    /**
     * -1 marks every bit; invalidateAll in the constructor then leaves only 0x2, which still makes
     * the first rebind write the views.
     */
    public long mDirtyFlags = -1L;

    public IncludeSmartticketHeaderCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 4 is the length of the bindings array: the root plus the three tagged TextViews.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeSmartticketHeaderCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((LinearLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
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
        if (BR.headerCell == variableId) {
            // A value of another type under the headerCell id fails this cast with a
            // ClassCastException.
            setHeaderCell((SmartTicketViewModel.HeaderCell) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setHeaderCell(SmartTicketViewModel.HeaderCell headerCell) {
        this.mHeaderCell = headerCell;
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
            // The copy and the reset happen inside the lock, so a setHeaderCell on another thread
            // re-marks the binding for the next rebind instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final SmartTicketViewModel.HeaderCell headerCell = mHeaderCell;
        // Mask 0x3 covers both bits, and a null cell clears all three texts. For example, after
        // setHeaderCell alone dirtyFlags is 0x1, and 0x1 & 0x3 = 0x1, so the texts are rewritten.
        if ((dirtyFlags & 0x3L) != 0) {
            this.mboundView1.setText(headerCell == null ? null : headerCell.getConcertName());
            this.mboundView2.setText(headerCell == null ? null : headerCell.getDate());
            // The order number and the count fill the smart_ticket_order format string in that
            // argument order, resolved through the root view's Context.
            this.mboundView3.setText(headerCell == null ? null : getRoot().getContext().getString(
                    R.string.smart_ticket_order, headerCell.getOrderNo(), headerCell.getCount()));
        }
    }
}
