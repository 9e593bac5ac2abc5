/*
 * Writes one order row: a date line, the concert name and the seat name from the sub cell, plus a
 * click on the row's root that passes the sub cell to the view model. Each setter stores its
 * value, sets its own dirty bit (0x1 sub cell, 0x2 view model) and asks for a rebind.
 * executeBindings takes and clears the bits under the lock. It rewrites the texts only when the
 * sub cell bit is set, and the listener when either bit is.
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
import jp.soltara.tixpluslib.ticket.list.TicketListViewItem;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;

public final class IncludeTicketSubCellBindingImpl extends IncludeTicketSubCellBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No views are found by id; mapBindings fills indexes 0 to 3 with the root and the three
        // bound text views.
        sViewsWithIds = null;
    }

    private final TextView mboundView1;

    private final TextView mboundView2;

    private final TextView mboundView3;

    /**
     * invalidateAll in the constructor replaces this value before any pass runs.
     */
    public long mDirtyFlags = -1L;

    public IncludeTicketSubCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private IncludeTicketSubCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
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
                // Sets only 0x4, which neither test in executeBindings checks, so this call alone
                // rewrites no view; the setters' bits drive the binding.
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
        // Any other id returns false; a value of the wrong type fails the cast.
        if (BR.ticketSubCell == variableId) {
            setTicketSubCell((TicketListViewItem.TicketSubCell) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TicketListViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setTicketSubCell(TicketListViewItem.TicketSubCell ticketSubCell) {
        this.mTicketSubCell = ticketSubCell;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(TicketListViewModel viewModel) {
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
        // Bits are read and cleared together under the lock, so a bit a setter sets later lands in
        // the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TicketListViewItem.TicketSubCell ticketSubCell = mTicketSubCell;
        final TicketListViewModel viewModel = mViewModel;
        if ((dirtyFlags & 0x1L) != 0) {
            // A null sub cell or a null start leaves the date line with null text.
            TicketListViewItem.TicketDate start = ticketSubCell == null ? null : ticketSubCell.getStart();
            // The start time shows only where the ticket allows it (stamp tickets may hide it).
            String time = ticketSubCell != null && ticketSubCell.isConcertTimeVisible()
                    ? "  " + ticketSubCell.getLabelStart() + " " + ticketSubCell.getTime() : "";
            // Year and month-day are joined with no space. For example, Y, MD, W and a visible
            // time T with label L give Y+MD+" "+W+"  "+L+" "+T; with the time hidden the line ends
            // after W.
            this.mboundView1.setText(start == null ? null : start.getYear() + start.getMonthDay() + " " + start.getDayOfWeek() + time);
            this.mboundView2.setText(ticketSubCell == null ? null : ticketSubCell.getConcertName());
            this.mboundView3.setText(ticketSubCell == null ? null : ticketSubCell.getSeatName());
        }
        // The listener is rebound when either value changed, because the lambda captures both as
        // they are in this pass; a later setter takes effect only at the next pass.
        if ((dirtyFlags & (0x1L | 0x2L)) != 0) {
            // A tap opens the order's ticket page through the view model's transition event.
            getRoot().setOnClickListener(viewModel == null || ticketSubCell == null ? null
                    : v -> viewModel.onSubCellClick(ticketSubCell));
        }
    }
}
