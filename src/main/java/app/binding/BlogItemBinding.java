/*
 * Binds the blog list item, which has a root FrameLayout, one included thumbnail layout and a
 * title view, all located by a single mapBindings pass into three slots. Each binding step
 * (invalidate, pending check, execute, lifecycle owner) acts on this binding first and then on
 * thumbnailBinding, so the two behave as one unit. There are no variables or observable fields, so
 * a rebind only clears mDirtyFlags and runs the child.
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

public final class BlogItemBinding extends BaseItemBinding {
    @Nullable
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;
    @NonNull
    public final ThumbnailLayoutBinding thumbnailBinding;

    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        // Slot 0, the root, includes thumbnail_layout, and that layout's binding object lands in
        // slot 1, so bindings[1] is a ThumbnailLayoutBinding rather than a View.
        sIncludes.setIncludes(0, new String[]{"thumbnail_layout"}, new int[]{1}, new int[]{R.layout.thumbnail_layout});
        sViewsWithIds = new SparseIntArray();
        // With the root in slot 0 and the include in slot 1, blog_title in slot 2 makes three
        // slots, the size given to mapBindings.
        sViewsWithIds.put(R.id.blog_title, 2);
    }

    public BlogItemBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private BlogItemBinding(final DataBindingComponent bindingComponent, final View view,
            final Object[] bindings) {
        super(bindingComponent, view, (FrameLayout) bindings[0]);
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        // Must be set before invalidateAll below, which calls thumbnailBinding.invalidateAll and
        // would throw on a null field.
        this.thumbnailBinding = (ThumbnailLayoutBinding) bindings[1];
        // Makes this binding the child's container, so the child's rebind requests are routed
        // through here.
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
