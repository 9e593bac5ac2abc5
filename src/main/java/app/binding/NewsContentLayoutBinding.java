/*
 * Builds the binding for a news row from a four-slot view map and keeps the included thumbnail as
 * a child binding whose rebinds this binding schedules. The start_date and title views are mapped
 * by id, but no field keeps them. Calls follow one cycle: invalidateAll sets the local flag and
 * the thumbnail's, requestRebind queues a pass, and executeBindings clears the local flag before
 * running the thumbnail's pending work.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

/**
 * News row whose root FrameLayout wraps an included thumbnail. Every lifecycle step is
 * forwarded to that child binding.
 */
public final class NewsContentLayoutBinding extends BaseItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The include goes to slot 1, cast to ThumbnailLayoutBinding. start_date and title take slots 2 and
    // 3.
    sIncludes.setIncludes(0, new String[] {"thumbnail_layout"}, new int[] {1}, new int[] { R.layout.thumbnail_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.start_date, 2);
    sViewsWithIds.put(R.id.title, 3);
  }

  public final ThumbnailLayoutBinding thumbnail;

  /**
   * Initialised to -1, with all 64 bits set, so the row reads as pending from construction;
   * invalidateAll then narrows it to 1 and executeBindings to 0.
   */
  public long dirtyFlags = -1L;

  public NewsContentLayoutBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private NewsContentLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]
        );
    this.frameLayout.setTag(null);
    this.thumbnail = (ThumbnailLayoutBinding) bindings[1];
    // Once linked, a rebind the thumbnail requests is scheduled through this binding.
    setContainedBinding(this.thumbnail);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    thumbnail.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (thumbnail.hasPendingBindings()) {
        return true;
    }
    return false;
  }

  @Override
  public final boolean setVariable(int variableId, Object variable) {
    switch(variableId) {
        default:
        return true;
    }
  }

  @Override
  public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
    super.setLifecycleOwner(lifecycleOwner);
    thumbnail.setLifecycleOwner(lifecycleOwner);
  }

  @Override
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        this.dirtyFlags = 0L;
    }
    // Runs after the local flag is cleared, so the thumbnail is bound in the same pass as the row.
    executeBindingsOn(thumbnail);
  }

}
