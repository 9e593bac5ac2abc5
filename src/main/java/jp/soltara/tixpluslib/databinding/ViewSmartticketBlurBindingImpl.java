/*
 * Fills the cover over a smart ticket row: a two-line text of the seat and a sending or sent
 * label, the cancel button's visibility, and its click. setBlur marks bit 0x1, setViewModel bit
 * 0x2 and invalidateAll bit 0x4, each followed by a rebind request. executeBindings takes and
 * clears the bits under the lock. It then redraws the text and visibility when the item or
 * everything changed, and the listener when anything did.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.TicketPageBaseViewModel;

public final class ViewSmartticketBlurBindingImpl extends ViewSmartticketBlurBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // mapBindings puts the cancel button at index 2; 0 is the root and 1 the status text,
        // giving 3 slots.
        sViewsWithIds.put(R.id.blur_cancel_button, 2);
    }

    private final TextView mboundView1;

    public long mDirtyFlags = -1L;

    public ViewSmartticketBlurBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ViewSmartticketBlurBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (Button) bindings[2]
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
                // Bit 0x4 is inside both masks in executeBindings, so a full invalidate rewrites
                // the text, the visibility and the listener.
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
        // Any other id returns false; a wrong type fails the cast.
        if (BR.blur == variableId) {
            setBlur((TicketPageBaseViewModel.TicketItem) variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel((TicketPageBaseViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setBlur(TicketPageBaseViewModel.TicketItem blur) {
        this.mBlur = blur;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(TicketPageBaseViewModel viewModel) {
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
        synchronized(this) {
            // Reading and clearing the bits together under the lock keeps a concurrent setter's
            // bit for the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TicketPageBaseViewModel.TicketItem blur = mBlur;
        final TicketPageBaseViewModel viewModel = mViewModel;
        // 0x5 covers the item bit and the invalidate bit, so a view model change alone skips this
        // block.
        if ((dirtyFlags & 0x5L) != 0) {
            // Send status 1 picks the sending label and any other value picks sent; e.g. seat S
            // with status 2 shows S, a newline, then the sent label, and the button is gone.
            this.mboundView1.setText(blur == null ? null : blur.getSeat() + "\n" + getRoot().getContext().getString(
                    blur.getSendStatus() == 1 ? R.string.blur_status_sending : R.string.blur_status_sent));
            // a send under way can be cancelled; a finished one can't
            this.blurCancelButton.setVisibility(blur != null && blur.getSendStatus() == 1 ? View.VISIBLE : View.GONE);
        }
        // 0x7 covers every bit. The lambda captures this pass's item and view model and reads the
        // position only when tapped; a null item or view model leaves no listener.
        if ((dirtyFlags & 0x7L) != 0) {
            this.blurCancelButton.setOnClickListener(viewModel == null || blur == null ? null
                    : v -> viewModel.onSendCancelClick(blur.getPosition()));
        }
    }
}
