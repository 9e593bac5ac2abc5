/*
 * Binds an event list item whose root FrameLayout includes a thumbnail_layout sub-binding, plus
 * start_date and title text views. The public constructor has mapBindings fill four slots from the
 * includes and viewIdSparse tables. The private constructor then wires the root and the included
 * binding and marks everything dirty. invalidateAll, hasPendingBindings, executeBindings and
 * setLifecycleOwner each forward to the contained thumbnailLayout, so parent and child rebind
 * together, while no variables or observable fields drive any view.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class EventItemBinding extends BaseItemBinding {
    public final ThumbnailLayoutBinding thumbnailLayout;
    public long dirtyFlags = -1L;

    public EventItemBinding(DataBindingComponent bindingComponent, View root) {
        // Slot layout: 0 is the root FrameLayout, 1 the included ThumbnailLayoutBinding, 2
        // start_date and 3 title.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, viewIdSparse));
    }

    private EventItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (FrameLayout) bindings[0]);
        CustomTextView object_event_start_date = (CustomTextView) bindings[2];
        CustomTextView object_event_title = (CustomTextView) bindings[3];
        frameLayout.setTag(null);
        thumbnailLayout = (ThumbnailLayoutBinding) bindings[1];
        // Registering the child makes any rebind it requests go through this binding.
        setContainedBinding(thumbnailLayout);
        setRootTag(root);
        // Sets dirtyFlags from its initial -1 to 1 and schedules a rebind, so hasPendingBindings
        // stays true until executeBindings clears it to 0.
        invalidateAll();
    }

    @Override public final void invalidateAll() { synchronized (this) { dirtyFlags = 0x1L; } thumbnailLayout.invalidateAll(); requestRebind(); }
    @Override public final boolean hasPendingBindings() { synchronized (this) { if (dirtyFlags != 0) { return true; } } if (thumbnailLayout.hasPendingBindings()) { return true; } return false; }
    @Override public final void executeBindings() { synchronized (this) { dirtyFlags = 0L; } ViewDataBinding.executeBindingsOn(thumbnailLayout); }
    @Override public final boolean setVariable(int variableId, Object variable) { return true; }
    @Override public final boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) { super.setLifecycleOwner(lifecycleOwner); thumbnailLayout.setLifecycleOwner(lifecycleOwner); }
    public static final IncludedLayouts includes = new IncludedLayouts(4);
    static {
        // The root view at slot 0 holds one include, thumbnail_layout, and its binding lands in
        // slot 1.
        includes.setIncludes(0, new String[] {"thumbnail_layout"}, new int[] {1}, new int[] {R.layout.thumbnail_layout});
    }
    public static final SparseIntArray viewIdSparse;
    static {
        viewIdSparse = new SparseIntArray();
        viewIdSparse.put(R.id.start_date, 2);
        viewIdSparse.put(R.id.title, 3);
    }
}
