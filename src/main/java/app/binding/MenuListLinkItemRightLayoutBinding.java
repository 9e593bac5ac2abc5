/*
 * Binds a layout whose root LinearLayout holds a menu item view and a category view, found in one
 * mapBindings pass over three slots. It hands the menu item view, not the root, to BaseItemBinding
 * as frameLayout. Nothing is bound, so its only state is one dirty bit, set by invalidateAll and
 * cleared by executeBindings.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

public final class MenuListLinkItemRightLayoutBinding extends BaseItemBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.menu_list_item_view, 1);
        // The two ids take slots 1 and 2 and the root takes slot 0, so mapBindings is given 3.
        sViewsWithIds.put(R.id.menu_list_link_item_category, 2);
    }

    public MenuListLinkItemRightLayoutBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private MenuListLinkItemRightLayoutBinding(final DataBindingComponent bindingComponent, final View view,
            final Object[] bindings) {
        // Slot 1 is menu_list_item_view; because of the cast, that view must be a FrameLayout or
        // construction throws ClassCastException.
        super(bindingComponent, view, (FrameLayout) bindings[1]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        // Schedules the first pass, which only resets the flag to 0 because no view values are
        // set.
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
