/*
 * Turns a TicketPageBaseViewModel.Footer into the visibility and click handler of thirteen buttons
 * inside a HorizontalScrollView. setFooter sets bit 0x2, invalidateAll sets 0x4, and a change
 * reported by the footer's updates LiveData sets 0x1; each leads to a rebind. executeBindings
 * re-registers the LiveData observer only when the footer itself may have changed. It re-reads
 * every button's flag and handler whenever any bit is set.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.HorizontalScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel;

public final class IncludeTicketPageFooterBindingImpl extends IncludeTicketPageFooterBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Every button is found by its view id rather than by a binding tag. Each number is that
        // button's index in the bindings array, where 0 is the root.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.footer_entry, 1);
        sViewsWithIds.put(R.id.footer_consume, 2);
        sViewsWithIds.put(R.id.footer_mirror, 3);
        sViewsWithIds.put(R.id.footer_vaccine, 4);
        sViewsWithIds.put(R.id.footer_certificate, 5);
        sViewsWithIds.put(R.id.footer_send, 6);
        sViewsWithIds.put(R.id.footer_trade, 7);
        sViewsWithIds.put(R.id.footer_return, 8);
        sViewsWithIds.put(R.id.footer_companion, 9);
        sViewsWithIds.put(R.id.footer_privilege, 10);
        sViewsWithIds.put(R.id.footer_concert_details, 11);
        sViewsWithIds.put(R.id.footer_map, 12);
        sViewsWithIds.put(R.id.footer_back_info, 13);
    }

    /**
     * The bits are 0x1 for an updates change, 0x2 for a new footer and 0x4 for a full
     * invalidation; -1 starts with all of them set.
     */
    public long mDirtyFlags = -1L;

    public IncludeTicketPageFooterBindingImpl(DataBindingComponent bindingComponent, View root) {
        // There are 14 entries: the HorizontalScrollView root plus thirteen buttons.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, sIncludes, sViewsWithIds));
    }
    private IncludeTicketPageFooterBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[1]
            , (Button) bindings[2]
            , (Button) bindings[3]
            , (Button) bindings[4]
            , (Button) bindings[5]
            , (Button) bindings[6]
            , (Button) bindings[7]
            , (Button) bindings[8]
            , (Button) bindings[9]
            , (Button) bindings[10]
            , (Button) bindings[11]
            , (Button) bindings[12]
            , (Button) bindings[13]
            );
        ((HorizontalScrollView) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        if (BR.footer == variableId) {
            // A non-Footer value under the footer id throws a ClassCastException here.
            setFooter((TicketPageBaseViewModel.Footer) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setFooter(TicketPageBaseViewModel.Footer footer) {
        this.mFooter = footer;
        synchronized(this) {
            // Only bit 0x2 is set, so the next rebind also moves the LiveData observer to the new
            // footer's updates.
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local id 0 is footer.updates: what the page shows changed, so the buttons are read again.
        if (localFieldId == 0) {
            synchronized(this) {
                mDirtyFlags |= 0x1L;
            }
            // Returning true makes ViewDataBinding request a rebind, and that rebind picks up the
            // 0x1 bit.
            return true;
        }
        return false;
    }

    private static void show(Button button, boolean visible, View.OnClickListener listener) {
        // GONE is used rather than INVISIBLE, so a hidden button takes no room in the row.
        button.setVisibility(visible ? View.VISIBLE : View.GONE);
        // A null listener leaves the button with no click handler.
        button.setOnClickListener(listener);
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TicketPageBaseViewModel.Footer footer = mFooter;
        if ((dirtyFlags & 0x6L) != 0) {
            // Registering a null value drops the observer when the footer is cleared. For example,
            // after only an updates change dirtyFlags is 0x1, and 0x1 & 0x6 is 0, so the current
            // registration is kept.
            updateLiveDataRegistration(0, footer == null ? null : footer.getUpdates());
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // A null footer hides every button and removes its listener. Each lambda captures the
            // footer read at the start of this pass, so a click goes to that footer even if a
            // newer one has been set but not yet bound.
            show(footerEntry, footer != null && footer.getEntry(), footer == null ? null : v -> footer.onEntry());
            show(footerConsume, footer != null && footer.getConsume(), footer == null ? null : v -> footer.onConsume());
            show(footerMirror, footer != null && footer.getMirror(), footer == null ? null : v -> footer.onMirror());
            show(footerVaccine, footer != null && footer.getVaccine(), footer == null ? null : v -> footer.onVaccine());
            show(footerCertificate, footer != null && footer.getCertificate(), footer == null ? null : v -> footer.onCertificate());
            show(footerSend, footer != null && footer.getSend(), footer == null ? null : v -> footer.onSend());
            show(footerTrade, footer != null && footer.getTrade(), footer == null ? null : v -> footer.onTrade());
            show(footerReturn, footer != null && footer.getReturnTicket(), footer == null ? null : v -> footer.onReturn());
            show(footerCompanion, footer != null && footer.getCompanion(), footer == null ? null : v -> footer.onCompanion());
            show(footerPrivilege, footer != null && footer.getPrivilege(), footer == null ? null : v -> footer.onPrivilege());
            show(footerConcertDetails, footer != null && footer.getConcertDetails(), footer == null ? null : v -> footer.onConcertDetails());
            show(footerMap, footer != null && footer.getMap(), footer == null ? null : v -> footer.onMap());
            show(footerBackInfo, footer != null && footer.getBackInfo(), footer == null ? null : v -> footer.onBackInfo());
        }
    }
}
