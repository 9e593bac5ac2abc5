/*
 * Binds MainActivity's layout by mapping four view ids to array slots and storing each slot as a
 * typed final field. There are no variables or observed fields, so the binding cycle only raises
 * and clears mDirtyFlags: invalidateAll sets it, hasPendingBindings tests it, and executeBindings
 * zeroes it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomBottomNavigationViewBar;

/** MainActivity's layout: the screen container, the bottom bar, and the two layers over them. */
public final class ActivityMainBinding extends ViewDataBinding {

    /**
     * Slot 0 is the root, so the ids take slots 1 to 4.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_container, 1);
        sViewsWithIds.put(R.id.bottom_navigation_bar, 2);
        sViewsWithIds.put(R.id.wide_over_layer, 3);
        sViewsWithIds.put(R.id.splash_layer, 4);
    }

    public final FrameLayout mainContainer;
    public final CustomBottomNavigationViewBar bottomNavigationBar;
    public final FrameLayout wideOverLayer;
    public final FrameLayout splashLayer;

    public ActivityMainBinding(DataBindingComponent bindingComponent, View root) {
        // Length 5 is one past the largest slot, and null means there are no included layouts.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityMainBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed local fields, which matches onFieldChange never reporting a change.
        super(bindingComponent, root, 0);
        this.mainContainer = (FrameLayout) bindings[1];
        this.bottomNavigationBar = (CustomBottomNavigationViewBar) bindings[2];
        this.wideOverLayer = (FrameLayout) bindings[3];
        this.splashLayer = (FrameLayout) bindings[4];
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // This runs after the field initializer, so mDirtyFlags leaves the constructor as 1, not
        // all bits set, and a first binding pass is scheduled.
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Accepts any variable id and keeps nothing.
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
    public long mDirtyFlags = 0xffffffffffffffffL;
}
