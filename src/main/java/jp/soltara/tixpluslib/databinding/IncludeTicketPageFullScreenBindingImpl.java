/*
 * Fills the full-screen ticket views from one ticket item: concert name, date, seat, an order and
 * branch line, a status label, and whether the used-stamp image and the stamp view show.
 * setFullscreen stores the item and sets a dirty bit, invalidateAll sets another, and both ask for
 * a rebind. executeBindings later takes and clears the bits under the lock and writes the views.
 * Besides the item, the bit field is the state the setters and the binding pass share.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel;
import jp.soltara.tixpluslib.ticket.stamp.BaseStampView;

public final class IncludeTicketPageFullScreenBindingImpl extends IncludeTicketPageFullScreenBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // mapBindings puts each view with an id at the index listed here; indexes 0 to 4 hold the
        // root and the four bound text views, so the array has 8 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ticket_status, 5);
        sViewsWithIds.put(R.id.stamp_img, 6);
        sViewsWithIds.put(R.id.stamp_view, 7);
    }

    private final TextView mboundView1;

    private final TextView mboundView2;

    private final TextView mboundView3;

    private final TextView mboundView4;

    /**
     * Bit 0x1 means a new item was set and 0x2 means everything is stale; invalidateAll in the
     * constructor replaces this initial value.
     */
    public long mDirtyFlags = -1L;

    public IncludeTicketPageFullScreenBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private IncludeTicketPageFullScreenBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[5]
            , (ImageView) bindings[6]
            , (BaseStampView) bindings[7]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        setRootTag(root);
        // Marks everything stale so the first pass binds whatever item is present by then.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, dropping earlier bits; 0x2 alone still passes the 0x3
                // test in executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any bit still set means a binding pass is still due.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        // An unknown variable id returns false and leaves state alone; a value of the wrong type
        // throws ClassCastException at the cast.
        if (BR.fullscreen == variableId) {
            setFullscreen((TicketPageBaseViewModel.TicketItem) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setFullscreen(TicketPageBaseViewModel.TicketItem fullscreen) {
        this.mFullscreen = fullscreen;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The super constructor was given zero observed fields, so there is no field change to
        // react to.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing under the lock means a setter that runs after this point sets
            // bits for the next pass, and none are lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TicketPageBaseViewModel.TicketItem fullscreen = mFullscreen;
        // Runs when either bit is set, e.g. 0x2 & 0x3 = 0x2; with a null item the views keep what
        // they last showed.
        if ((dirtyFlags & 0x3L) != 0 && fullscreen != null) {
            this.mboundView1.setText(fullscreen.getTickets().concert_name);
            this.mboundView2.setText(fullscreen.getDate());
            this.mboundView3.setText(fullscreen.getSeat());
            // ticket_order_branch is formatted with the order number and the branch number as its
            // two arguments.
            this.mboundView4.setText(getRoot().getContext().getString(R.string.ticket_order_branch,
                    fullscreen.getUserTickets().order_no, fullscreen.getUserTickets().branch_no));
            // entered, or checked by the staff's mirror passcode
            this.ticketStatus.setText(fullscreen.isStamped() ? R.string.ticket_status_used
                    : fullscreen.getUserTickets().mirror_status == 1 ? R.string.ticket_status_checked : R.string.empty_tix);
            // Example: stamped gives the used status and shows stampImg, while unstamped with
            // mirror_status 1 gives the checked status and hides it. stampView follows
            // getStampable instead, so the two show or hide independently.
            this.stampImg.setVisibility(fullscreen.isStamped() ? View.VISIBLE : View.GONE);
            this.stampView.setVisibility(fullscreen.getStampable() ? View.VISIBLE : View.GONE);
        }
    }
}
