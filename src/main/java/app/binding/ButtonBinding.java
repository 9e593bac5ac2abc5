/*
 * Binds a button layout whose root FrameLayout holds an icon, a label and a touch view. The
 * constructor maps the view tree into a four-slot array, hands slots 1 to 3 to the base, then
 * clears the root's mapping tag and calls invalidateAll so one binding pass is queued. A single
 * dirty flag tracks that pass: invalidateAll sets it, executeBindings clears it, and
 * hasPendingBindings reads it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

public final class ButtonBinding extends ButtonBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.buttonIcon, 1);
    sViewsWithIds.put(R.id.buttonText, 2);
    sViewsWithIds.put(R.id.touch_view, 3);
  }

  /**
   * Starts at -1, with all 64 bits set, so the binding counts as pending even before the
   * constructor's invalidateAll narrows it to 1.
   */
  public long mDirtyFlags = -1L;

  public ButtonBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private ButtonBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (ImageView) bindings[1]
        , (TextView) bindings[2]
        , (View) bindings[3]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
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
  public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        default:
        return false;
    }
  }

  @Override
  public final void executeBindings() {
    synchronized(this) {
        mDirtyFlags = 0L;
    }
  }
}
