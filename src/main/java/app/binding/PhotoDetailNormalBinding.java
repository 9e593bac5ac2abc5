package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

/**
 * Root LinearLayout holding two copies of photo_detail_normal_content_layout, bound to
 * normalContent (slot 1) and normalContent1 (slot 2). Invalidation, pending checks, execution and
 * the lifecycle owner reach both children in that order.
 */
public final class PhotoDetailNormalBinding extends PhotoDetailNormalBaseBinding {
    public final PhotoDetailNormalContentBinding normalContent;
    public final PhotoDetailNormalContentBinding normalContent1;
    public long dirtyFlags = -1L;

    public PhotoDetailNormalBinding(DataBindingComponent bindingComponent, View root) {
        // No id map is passed. Slot 0 is the root, and slots 1 and 2 are filled only from
        // includes.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, includes, null));
    }

    private PhotoDetailNormalBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (LinearLayout) bindings[0]);
        linearLayout.setTag(null);
        normalContent = (PhotoDetailNormalContentBinding) bindings[1];
        setContainedBinding(normalContent);
        normalContent1 = (PhotoDetailNormalContentBinding) bindings[2];
        setContainedBinding(normalContent1);
        setRootTag(root);
        // Both children are assigned above because invalidateAll calls into each of them.
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } normalContent.invalidateAll(); normalContent1.invalidateAll(); requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } if (normalContent.hasPendingBindings()) { return true; } if (normalContent1.hasPendingBindings()) { return true; } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } ViewDataBinding.executeBindingsOn(normalContent); ViewDataBinding.executeBindingsOn(normalContent1); }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); normalContent.setLifecycleOwner(lifecycleOwner); normalContent1.setLifecycleOwner(lifecycleOwner); }
    public static final IncludedLayouts includes = new IncludedLayouts(3);
    static {
        // Both entries name the same layout, and the slot array {1, 2} decides which include
        // becomes which field.
        includes.setIncludes(0, new String[] {"photo_detail_normal_content_layout", "photo_detail_normal_content_layout"}, new int[] {1, 2}, new int[] {R.layout.photo_detail_normal_content_layout, R.layout.photo_detail_normal_content_layout});
    }
}
