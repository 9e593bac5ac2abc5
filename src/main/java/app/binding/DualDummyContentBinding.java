/*
 * Binds a LinearLayout root that includes the same content layout twice and manages both copies as
 * child bindings. Every lifecycle step fans out. invalidateAll marks this binding and both
 * children, and hasPendingBindings is true if any of the three is pending. executeBindings clears
 * its own flag and then runs each child, and setLifecycleOwner is passed down to both.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

public final class DualDummyContentBinding extends EmptyBaseBinding {
  public static final ViewDataBinding.IncludedLayouts sIncludes;
  static {
    sIncludes = new ViewDataBinding.IncludedLayouts(3);
    // Includes found under slot 0 go into slots 1 and 2 of the three-slot array, each inflated
    // from dummy_content_layout and later cast to RelativeRootBinding.
    sIncludes.setIncludes(0, new String[] {"dummy_content_layout", "dummy_content_layout"}, new int[] {1, 2}, new int[] { R.layout.dummy_content_layout, R.layout.dummy_content_layout});
  }

  public final RelativeRootBinding first;
  public final RelativeRootBinding second;

  public long dirtyFlags = -1L;

  public DualDummyContentBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, null));
  }

  private DualDummyContentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root );
    this.first = (RelativeRootBinding) bindings[1];
    // Linking the child forwards its own requestRebind to this binding, so one scheduled pass
    // covers both layouts.
    setContainedBinding(this.first);
    ((LinearLayout) bindings[0]).setTag(null);
    this.second = (RelativeRootBinding) bindings[2];
    setContainedBinding(this.second);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1L;
    }
    first.invalidateAll();
    second.invalidateAll();
    // Requested last, after both children are marked, so the queued pass finds every flag set.
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    if (first.hasPendingBindings()) {
        return true;
    }
    if (second.hasPendingBindings()) {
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
    first.setLifecycleOwner(lifecycleOwner);
    second.setLifecycleOwner(lifecycleOwner);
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
    executeBindingsOn(first);
    executeBindingsOn(second);
  }

}
