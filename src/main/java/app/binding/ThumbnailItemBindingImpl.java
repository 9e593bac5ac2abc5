/*
 * Binds a thumbnail item whose RelativeLayout root is passed to ViewGroupBaseBinding as a plain
 * ViewGroup. The constructor maps the thumbnail and icon ids into a three-slot array, clears the
 * root's tag, tags the root with this binding and marks the binding dirty. With no variables, each
 * rebind only clears the flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

public final class ThumbnailItemBindingImpl extends ViewGroupBaseBinding  {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.home_thumbnail, 1);
        VIEW_IDS.put(R.id.item_icon, 2);
    }

    public ThumbnailItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root at 0, home_thumbnail at 1 and item_icon at 2. Only slot 0 reaches
        // the base constructor.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, VIEW_IDS));
    }
    private ThumbnailItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super((Object) bindingComponent, root
            , (ViewGroup) bindings[0]
            );
        ((RelativeLayout) root).setTag(null);
        setRootTag(root);
        // Sets 0x1 and requests a rebind, so hasPendingBindings stays true until executeBindings
        // resets the flags to 0.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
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
        return true;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
