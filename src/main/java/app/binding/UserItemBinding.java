/*
 * Binds a user list item made of a root FrameLayout, an included thumbnail layout, and title,
 * start date and nickname views, located together by one mapBindings pass over five slots.
 * thumbnailBinding is registered as a contained child, and invalidation, pending checks, execution
 * and the lifecycle owner all reach it after this binding. Since nothing else is bound, execution
 * clears mDirtyFlags and then runs the child's pass.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

public final class UserItemBinding extends BaseItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    @NonNull
    public final ThumbnailLayoutBinding thumbnailBinding;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        // The include hangs off the root at slot 0, and the created child binding, not a View, is
        // stored in slot 1.
        sIncludes.setIncludes(0, new String[]{"thumbnail_layout"}, new int[]{1}, new int[]{R.layout.thumbnail_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.start_date, 3);
        // Slots: 0 is the root, 1 the include, and 2 to 4 the three ids, so five in all.
        sViewsWithIds.put(R.id.nickname, 4);
    }

    public UserItemBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private UserItemBinding(final DataBindingComponent bindingComponent, final View view,
            final Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Set before invalidateAll runs, since that method calls thumbnailBinding.invalidateAll.
        this.thumbnailBinding = (ThumbnailLayoutBinding) bindings[1];
        this.setContainedBinding(this.thumbnailBinding);
        super.setRootTag(view);
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.thumbnailBinding.invalidateAll();
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        // Checked after this binding's lock is released; returns true when only the child is
        // dirty.
        if (this.thumbnailBinding.hasPendingBindings()) {
            return true;
        }
        return false;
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
        ViewDataBinding.executeBindingsOn(this.thumbnailBinding);
    }

    @Override
    public void setLifecycleOwner(final LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.thumbnailBinding.setLifecycleOwner(lifecycleOwner);
    }
}
