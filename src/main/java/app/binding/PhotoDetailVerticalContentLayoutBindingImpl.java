/*
 * Delegates all of its binding work to its two included child bindings, since it has no variables
 * or observed fields of its own. The constructor maps the inflated views into a three-slot array,
 * attaches the children as contained bindings, and then marks everything dirty so that a first
 * rebind runs.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

/**
 * Root LinearLayout holding two copies of photo_detail_normal_content_layout, bound to
 * firstContent (slot 1) and secondContent (slot 2). Invalidation, pending checks, execution and
 * the lifecycle owner reach both children in that order.
 */
public final class PhotoDetailVerticalContentLayoutBindingImpl extends PhotoDetailVerticalContentLayoutBinding {
    public final PhotoDetailNormalContentLayoutBinding firstContent;
    public final PhotoDetailNormalContentLayoutBinding secondContent;
    /**
     * Starts with every bit set, so any check before the constructor's invalidateAll sees pending
     * work; invalidateAll narrows it to 0x1, and executeBindings clears it to 0.
     */
    public long dirtyFlags = -1L;

    public PhotoDetailVerticalContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Using includes, mapBindings fills slot 0 with the root LinearLayout and slots 1 and 2
        // with the child bindings.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, null));
    }

    private PhotoDetailVerticalContentLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        linearLayout.setTag(null);
        firstContent = (PhotoDetailNormalContentLayoutBinding) bindings[1];
        setContainedBinding(firstContent);
        secondContent = (PhotoDetailNormalContentLayoutBinding) bindings[2];
        setContainedBinding(secondContent);
        setRootTag(root);
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } firstContent.invalidateAll(); secondContent.invalidateAll(); requestRebind(); }
    /**
     * Only its own flags are read under the lock, so the child checks run outside it; either child
     * still pending makes the result true.
     */
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } if (firstContent.hasPendingBindings()) { return true; } if (secondContent.hasPendingBindings()) { return true; } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } ViewDataBinding.executeBindingsOn(firstContent); ViewDataBinding.executeBindingsOn(secondContent); }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); firstContent.setLifecycleOwner(lifecycleOwner); secondContent.setLifecycleOwner(lifecycleOwner); }
    public static final IncludedLayouts includes = new IncludedLayouts(3);
    static {
        // The includes belong to the root at index 0, and both reuse the same layout.
        includes.setIncludes(0, new String[] {"photo_detail_normal_content_layout", "photo_detail_normal_content_layout"}, new int[] {1, 2}, new int[] {R.layout.photo_detail_normal_content_layout, R.layout.photo_detail_normal_content_layout});
    }
}
