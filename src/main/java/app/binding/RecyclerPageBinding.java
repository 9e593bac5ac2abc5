/*
 * Binds a list page whose RelativeLayout root holds header, footer and other views, a
 * swipe-to-refresh layout and a RecyclerView, all found in one mapBindings pass into eight slots.
 * Four of them go to RefreshListBaseBinding's constructor. No data is bound, so the binding's only
 * state is a dirty flag set to 1 by invalidateAll and reset to 0 by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.superbeaver.sp.R;

public final class RecyclerPageBinding extends RefreshListBaseBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 1);
        sViewsWithIds.put(R.id.recycler_parent_layout, 2);
        sViewsWithIds.put(R.id.recycler_swipe_refresh, 3);
        sViewsWithIds.put(R.id.recycler_view, 4);
        sViewsWithIds.put(R.id.list_below_header, 5);
        sViewsWithIds.put(R.id.footer_layout, 6);
        // Seven ids fill slots 1 to 7 and the root takes slot 0, giving the size 8 passed below.
        sViewsWithIds.put(R.id.list_over_header, 7);
    }

    public RecyclerPageBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 8, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private RecyclerPageBinding(final DataBindingComponent bindingComponent, final View view,
            final Object[] bindings) {
        // The argument order follows the base constructor, not slot order: slot 6 (footer_layout)
        // comes first, then 1 (header_layout), 3 (the refresh layout) and 4 (the list). Header and
        // footer are both FrameLayouts, so swapping them would still compile.
        super(bindingComponent, view,
                (FrameLayout) bindings[6],
                (FrameLayout) bindings[1],
                (SwipeRefreshLayout) bindings[3],
                (RecyclerView) bindings[4]
        );
        // -1 is replaced by 1 when invalidateAll runs at the end.
        this.mDirtyFlags = -1L;
        ((RelativeLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
