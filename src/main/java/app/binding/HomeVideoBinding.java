/*
 * Binds a home video layout whose FrameLayout root holds an included thumbnail, a player view and
 * an image. The four-slot array from mapBindings holds the root at 0, the included thumbnail
 * binding at 1 and the two id views at 2 and 3; only the root and the thumbnail are kept. The
 * thumbnail is a contained child, so invalidation, pending checks, execution and the lifecycle
 * owner all pass through to it after this binding's own state is handled.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

public final class HomeVideoBinding extends ViewGroupBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  public static final SparseIntArray sViewsWithIds;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(4);
    // The include under slot 0 is inflated from thumbnail_layout_home into slot 1, which the
    // constructor casts to EmptyBinding.
    sIncludes.setIncludes(0, new String[] {"thumbnail_layout_home"}, new int[] {1}, new int[] { R.layout.thumbnail_layout_home});
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.player_view, 2);
    sViewsWithIds.put(R.id.image_home_video, 3);
  }

  public final EmptyBinding thumbnailHome;

  public long dirtyFlags = -1L;

  public HomeVideoBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
  }

  private HomeVideoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (FrameLayout) bindings[0]
        );
    ((FrameLayout) this.root).setTag(null);
    this.thumbnailHome = (EmptyBinding) bindings[1];
    setContainedBinding(this.thumbnailHome);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    thumbnailHome.invalidateAll();
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    // A clear local flag is not enough: a thumbnail still waiting on its own pass keeps this
    // binding pending.
    if (thumbnailHome.hasPendingBindings()) {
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
    thumbnailHome.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(thumbnailHome);
  }

}
