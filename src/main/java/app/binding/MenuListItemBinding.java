/*
 * Binds a menu list item with a LinearLayout root at slot 0, the menu_list_item_view FrameLayout
 * at slot 1 and the menu_list_link_item_category text view at slot 2. Only slot 1 is handed to
 * BaseItemBinding, and the root is just untagged and registered through setRootTag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class MenuListItemBinding extends BaseItemBinding {
    public long dirtyFlags = -1L;

    public MenuListItemBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots; views that are neither in viewIdSparse nor tagged for binding are not
        // collected.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdSparse));
    }

    private MenuListItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Unlike the event and radio items, BaseItemBinding gets slot 1 here rather than the root.
        super(bindingComponent, root, (FrameLayout) bindings[1]);
        CustomTextView object_menu_list_link_item_category = (CustomTextView) bindings[2];
        ((LinearLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Leaves dirtyFlags at 1, so hasPendingBindings reports true until the first
        // executeBindings.
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    public static final SparseIntArray viewIdSparse;
    static {
        viewIdSparse = new SparseIntArray();
        viewIdSparse.put(R.id.menu_list_item_view, 1);
        viewIdSparse.put(R.id.menu_list_link_item_category, 2);
    }
}
