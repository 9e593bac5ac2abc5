/*
 * Binds a radio content item: a FrameLayout root that includes thumbnail_layout, plus title,
 * start_time_base, start_time, haihun and category_name views. mapBindings fills seven slots from
 * the includes and viewIdSparse tables. The private constructor keeps only the root for
 * BaseItemBinding and the included ThumbnailLayoutBinding as a field. Invalidation, pending
 * checks, execution and lifecycle owner changes are all passed on to that child binding, so parent
 * and child stay in step.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class RadioContentLayoutBinding extends BaseItemBinding {
    public final ThumbnailLayoutBinding thumbnailLayout;
    public long dirtyFlags = -1L;

    public RadioContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
        // Slots: 0 is the root, 1 the included thumbnail binding, 2 title, 3 start_time_base, 4
        // start_time, 5 haihun and 6 category_name.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, includes, viewIdSparse));
    }

    private RadioContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0]);
        CustomTextView object_category_name = (CustomTextView) bindings[6];
        CustomTextView object_haihun = (CustomTextView) bindings[5];
        CustomTextView object_start_time = (CustomTextView) bindings[4];
        LinearLayout object_start_time_base = (LinearLayout) bindings[3];
        CustomTextView object_title = (CustomTextView) bindings[2];
        frameLayout.setTag(null);
        thumbnailLayout = (ThumbnailLayoutBinding) bindings[1];
        // Links the child to this binding so that a rebind the child asks for is scheduled by the
        // parent.
        setContainedBinding(thumbnailLayout);
        setRootTag(root);
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } thumbnailLayout.invalidateAll(); requestRebind(); }
    /**
     * Reports pending work if this binding's dirtyFlags is nonzero or if the thumbnail binding
     * still has pending bindings.
     */
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } if (thumbnailLayout.hasPendingBindings()) { return true; } return false; }
    /**
     * Clears this binding's own flags first, then runs the child's pending bindings through the
     * static helper.
     */
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } ViewDataBinding.executeBindingsOn(thumbnailLayout); }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); thumbnailLayout.setLifecycleOwner(lifecycleOwner); }
    public static final IncludedLayouts includes = new IncludedLayouts(7);
    static {
        includes.setIncludes(0, new String[] {"thumbnail_layout"}, new int[] {1}, new int[] {R.layout.thumbnail_layout});
    }
    public static final SparseIntArray viewIdSparse;
    static {
        viewIdSparse = new SparseIntArray();
        viewIdSparse.put(R.id.title, 2);
        viewIdSparse.put(R.id.start_time_base, 3);
        viewIdSparse.put(R.id.start_time, 4);
        viewIdSparse.put(R.id.haihun, 5);
        viewIdSparse.put(R.id.category_name, 6);
    }
}
