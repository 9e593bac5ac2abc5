/*
 * Binds a fullscreen photo detail layout and exposes its ViewPager and MovieToolBar as final
 * fields set once in the private constructor. The public constructor collects the views with
 * mapBindings, and the root keeps no field and is only untagged. Binding methods carry no data:
 * invalidateAll sets dirtyFlags to 1 and requests a rebind, executeBindings resets it to 0, and
 * field changes never trigger work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.viewpager.widget.ViewPager;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.MovieToolBar;

/**
 * Three slots: the root FrameLayout at 0, the ViewPager photo_detail_fullscreen_base at 1 and the
 * MovieToolBar toolbar at 2, kept as viewPager and toolbar.
 */
public final class PhotoDetailFullscreenBinding extends EmptyBaseBinding {
    /**
     * Starts at -1, but the constructor's invalidateAll sets it to 1 before the constructor
     * returns.
     */
    public long dirtyFlags = -1L;
    public final ViewPager viewPager;
    public final MovieToolBar toolbar;

    public PhotoDetailFullscreenBinding(DataBindingComponent bindingComponent, View root) {
        // Slots 1 and 2 come from viewIdSparse; a missing id leaves its slot null, and the
        // matching field is then null.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, viewIdSparse));
    }

    private PhotoDetailFullscreenBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root);
        ViewPager object_photo_detail_fullscreen_base = (ViewPager) bindings[1];
        MovieToolBar object_toolbar = (MovieToolBar) bindings[2];
        viewPager = object_photo_detail_fullscreen_base;
        toolbar = object_toolbar;
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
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
        viewIdSparse.put(R.id.photo_detail_fullscreen_base, 1);
        viewIdSparse.put(R.id.toolbar, 2);
    }
}
