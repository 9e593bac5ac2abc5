/*
 * Binds a scrolling page with two header views, two RecyclerViews, a logo row and three logo
 * frames, found in one mapBindings pass into eleven slots. The constructor passes eight of these
 * to MultiRecyclerBinding in that constructor's parameter order. Nothing is bound, so the only
 * state is a dirty flag set by invalidateAll and cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

public final class SnsPageBinding extends MultiRecyclerBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.header_layout, 3);
        sViewsWithIds.put(R.id.secondary_header_layout, 4);
        sViewsWithIds.put(R.id.primary_recycler_view, 5);
        sViewsWithIds.put(R.id.sns_logo, 6);
        sViewsWithIds.put(R.id.sns_logo_twitter, 7);
        sViewsWithIds.put(R.id.sns_logo_instagram, 8);
        sViewsWithIds.put(R.id.sns_logo_facebook, 9);
        // Ids fill slots 3 to 10; slots 0 to 2 are the NestedScrollView root and two LinearLayouts
        // that mapBindings finds without an id entry, making 11 slots.
        sViewsWithIds.put(R.id.secondary_recycler_view, 10);
    }

    public SnsPageBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 11, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private SnsPageBinding(final DataBindingComponent bindingComponent, final View view,
            final Object[] bindings) {
        // Slots go 3 header, 5 primary list, 4 secondary header, 10 secondary list and 6 logo row,
        // then 9, 8 and 7. The logo frames are reversed from their slot order so that each id
        // reaches the field of the same name.
        super(bindingComponent, view,
                (View) bindings[3],
                (RecyclerView) bindings[5],
                (View) bindings[4],
                (RecyclerView) bindings[10],
                (LinearLayout) bindings[6],
                (FrameLayout) bindings[9],
                (FrameLayout) bindings[8],
                (FrameLayout) bindings[7]
        );
        // -1 stands until invalidateAll below sets the flag to 1.
        this.mDirtyFlags = -1L;
        ((NestedScrollView) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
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
