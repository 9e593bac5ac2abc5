/*
 * Binds the modal ticket web view layout by mapping two ids into slots 1 and 2 and handing those
 * views, cast to their expected types, to the base constructor. Its own state is dirtyFlags,
 * raised by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

/**
 * Binds fragment_modal_ticket_web_view: the root is slot 0, the ids below take the next slots. No includes, no variables.
 */
public final class FragmentModalTicketWebViewBinding extends ModalTicketWebViewBinding {
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public long dirtyFlags = -1L;

    public FragmentModalTicketWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Length 3 covers the root in slot 0 plus the two id slots, and null means there are no
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentModalTicketWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A view of another type under container or toolbar makes these casts throw
        // ClassCastException during construction.
        super(bindingComponent, root, (LinearLayout) bindings[1], (WebViewToolBar) bindings[2]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Runs after the dirtyFlags initializer, turning -1 into 1 and scheduling the first pass.
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
}
