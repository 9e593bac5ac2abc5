/*
 * Binds the redirect web view fragment layout, whose root is a FrameLayout. mapBindings collects
 * three views, and the LinearLayout in slot 1 and the WebViewToolBar in slot 2 go up to
 * WebViewBinding. With no variables, mDirtyFlags is the only state: construction ends in
 * invalidateAll, which sets it to 1 and schedules a rebind, and executeBindings clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public final class FragmentRedirectWebViewBinding extends WebViewBinding  {

    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.emtghelperlib_webview_r, 1);
        sViewsWithIds.put(R.id.toolbar, 2);
    }

    public FragmentRedirectWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: the root plus the two mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private FragmentRedirectWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the slot numbers in sViewsWithIds, LinearLayout first and toolbar
        // second; a cast fails with ClassCastException if the layout uses other view types.
        super(bindingComponent, root, (LinearLayout) bindings[1], (WebViewToolBar) bindings[2]);
        ((FrameLayout) bindings[0]).setTag(null);
        // Attaches this binding to the root after its tag is cleared.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        // Asks the library to run executeBindings on a later frame instead of running it here.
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Accepts any variable id and reports it as set without keeping the value.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Resetting to 0 makes hasPendingBindings return false until the next invalidateAll.
            mDirtyFlags = 0;
        }
    }
    /**
     * All bits set until the constructor's invalidateAll narrows it to 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
