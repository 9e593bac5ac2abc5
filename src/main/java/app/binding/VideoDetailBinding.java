/*
 * Binds a video detail row from an eight-slot view map: the FrameLayout root at 0, an included
 * thumbnail at 1 and six id views at 2 to 7, none of which a field keeps. The thumbnail is linked
 * as a child. invalidateAll, hasPendingBindings, executeBindings and setLifecycleOwner each handle
 * this binding's own flag or owner first and then pass to the thumbnail.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

public final class VideoDetailBinding extends BaseItemBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(8);
    sIncludes.setIncludes(0, new String[] {"thumbnail_layout"}, new int[] {1}, new int[] { R.layout.thumbnail_layout});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.player_view, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.start_time_base, 4);
    sViewsWithIds.put(R.id.start_time, 5);
    sViewsWithIds.put(R.id.haihun, 6);
    sViewsWithIds.put(R.id.category_name, 7);
  }

  public final ThumbnailLayoutBinding thumbnail;

  public long dirtyFlags = -1L;

  public VideoDetailBinding(DataBindingComponent bindingComponent, View root) {
    // Eight covers slot 0 for the root, slot 1 for the include and slots 2 to 7 for the ids.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
  }

  private VideoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]
        );
    this.frameLayout.setTag(null);
    this.thumbnail = (ThumbnailLayoutBinding) bindings[1];
    setContainedBinding(this.thumbnail);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    // The child is marked before requestRebind. Because of setContainedBinding, the child's own
    // request is forwarded here, and the scheduled pass then sees both flags set.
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
    // Runs the thumbnail's pending bindings in this same pass, after the local flag is cleared.
    executeBindingsOn(thumbnail);
  }

}
