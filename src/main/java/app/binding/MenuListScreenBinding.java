/*
 * Binds a menu list screen of two LinearLayouts; the inner one includes menu_list_main_item_view,
 * and that binding is held as menuListMainItem. Two dirty bits share mDirtyFlags: 0x2 marks a full
 * invalidate, and 0x1 marks a change the child reports as field id 0 on local field 0. Every
 * binding step, from invalidation through the lifecycle owner, runs here and is then passed on to
 * the child.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

public final class MenuListScreenBinding extends MenuListBaseBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;

    public long mDirtyFlags;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // The include sits under slot 1 and its binding fills slot 2; with the root at slot 0,
        // that makes the three slots mapBindings is asked for.
        sIncludes.setIncludes(1, new String[]{"menu_list_main_item_view"}, new int[]{2},
                new int[]{R.layout.menu_list_main_item_view});
    }

    public MenuListScreenBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 3, MenuListScreenBinding.sIncludes, null));
    }

    // The layout's views are mapped once and handed in here.
    private MenuListScreenBinding(final DataBindingComponent bindingComponent, final View view,
            final Object[] bindings) {
        // Passing the child up first matters, because invalidateAll at the end of this constructor
        // calls menuListMainItem.invalidateAll.
        super(bindingComponent, view, (app.binding.FrameBaseBinding) bindings[2]);
        this.mDirtyFlags = -1L;
        ((LinearLayout) bindings[0]).setTag(null);
        ((LinearLayout) bindings[1]).setTag(null);
        this.setContainedBinding(this.menuListMainItem);
        this.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Example: the flags start at 2 here; a later child change ORs in 1 to give 3;
            // executeBindings then writes 0.
            this.mDirtyFlags = 2L;
        }
        this.menuListMainItem.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Also true when only the child is dirty, for example when this binding's own flags are 0
        // but the included item is still pending.
        if (this.menuListMainItem.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        // Only local field 0 exists, matching the count of 1 passed in MenuListBaseBinding.
        switch (localFieldId) {
            case 0: {
                return this.onChangeMenuListMainItem((FrameBaseBinding) object, fieldId);
            }
            default: {
                return false;
            }
        }
    }

    private boolean onChangeMenuListMainItem(final FrameBaseBinding menuListMainItem,
            final int fieldId) {
        switch (fieldId) {
            default: {
                return false;
            }
            case 0: {
                synchronized (this) {
                    // The OR keeps any 0x2 already pending; the true result lets ViewDataBinding
                    // request a rebind.
                    this.mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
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
        ViewDataBinding.executeBindingsOn(this.menuListMainItem);
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.menuListMainItem.setLifecycleOwner(lifecycleOwner);
    }
}
