/*
 * Concrete binding for the new-collection cell. It maps a FrameLayout root and one TextView into a
 * 2-slot array, then turns the cell and view model into that TextView's tag and click listener.
 * Each setter marks its own bit (cell 0x1, view model 0x2) and requests a rebind. executeBindings
 * takes and clears the mask under the lock, then rewrites the tag and listener when either bit is
 * set. Both values are read at pass time, so the listener pairs the view model and cell current at
 * that pass.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;
import jp.soltara.tixpluslib.ticket.list.TicketListViewItem;
import jp.soltara.tixpluslib.ticket.list.TicketListViewModel;

public final class IncludeNewCollectionCellBindingImpl extends IncludeNewCollectionCellBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // No includes and no views by ID; neither slot is looked up through an ID.
        sIncludes = null;
        sViewsWithIds = null;
    }

    /**
     * The TextView in slot 1, whose tag and click listener carry the cell's data.
     */
    private final TextView mboundView1;

    /**
     * -1L keeps the binding pending until the constructor's invalidateAll sets the mask to 0x4.
     */
    public long mDirtyFlags = -1L;

    public IncludeNewCollectionCellBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private IncludeNewCollectionCellBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            );
        ((FrameLayout) bindings[0]).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clearing its layout tag frees the tag for the link type string set in executeBindings.
        this.mboundView1.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit, above the two variable bits 0x1 and 0x2.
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
        // Each id casts to its own type, so a wrong type fails with ClassCastException; other ids
        // return false.
        if (BR.newCollectionCell == variableId) {
            setNewCollectionCell((TicketListViewItem.NewCollectionCell) variable);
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
    public final void setNewCollectionCell(TicketListViewItem.NewCollectionCell newCollectionCell) {
        this.mNewCollectionCell = newCollectionCell;
        synchronized(this) {
            // OR keeps the view model bit or a full-refresh bit already pending.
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
        // No fields are observed, so every change returns false.
        return false;
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Copying and clearing in one locked step means a setter called during this pass sets
            // a new bit and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        final TicketListViewItem.NewCollectionCell newCollectionCell = mNewCollectionCell;
        final TicketListViewModel viewModel = mViewModel;
        // Runs when either setter has marked its bit. A mask of 0x4 alone, as from invalidateAll
        // with no setter called, matches neither and leaves the tag and listener as they are.
        // Example: setting both values gives 0x3, which passes.
        if ((dirtyFlags & (0x1L | 0x2L)) != 0) {
            // onNewCollectionClick reads the link type ("1" or "2") from the tapped view's tag.
            this.mboundView1.setTag(newCollectionCell == null ? null : String.valueOf(newCollectionCell.getLinkType()));
            // The listener is set only when both values are non-null; if either is missing it is
            // cleared. Example: a cell with a null view model still gets its tag, but no listener.
            this.mboundView1.setOnClickListener(viewModel == null || newCollectionCell == null ? null
                    : v -> viewModel.onNewCollectionClick(v, newCollectionCell));
        }
    }
}
