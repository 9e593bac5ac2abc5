/*
 * Binds a fragment layout whose FrameLayout root holds a web view container and a toolbar. The
 * three-slot array from mapBindings puts the root at 0, the container at 1 and the toolbar at 2;
 * slots 1 and 2 become the base's webView and toolbar fields. With nothing to evaluate,
 * executeBindings only clears the dirty flag that invalidateAll set.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public final class FragmentEmtgWebViewBinding extends WebViewBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.emtghelperlib_webview, 1);
    sViewsWithIds.put(R.id.toolbar, 2);
  }

  public long mDirtyFlags = -1L;

  public FragmentEmtgWebViewBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
  }

  private FragmentEmtgWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (LinearLayout) bindings[1]
        , (WebViewToolBar) bindings[2]
        );
    ((FrameLayout) bindings[0]).setTag(null);
    // The root's mapping tag was cleared just before; setRootTag now stores this binding on the
    // root view so the binding can be found from that view.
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
