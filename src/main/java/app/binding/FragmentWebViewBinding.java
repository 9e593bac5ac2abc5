/*
 * Binds the web view fragment layout, whose root is a FrameLayout. mapBindings fills eight slots,
 * six of the mapped views go up to WebViewFragmentBaseBinding, and the LinearLayout is only
 * type-checked. Nothing is data-bound, so the binding only tracks mDirtyFlags: invalidateAll sets
 * it to 1 and requests a rebind, hasPendingBindings tests it for nonzero, and executeBindings
 * clears it.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomButton;
import jp.co.jalmevel.emtgapp.views.custom.NestedWebView;
import jp.co.jalmevel.emtgapp.views.custom.WebViewToolBar;

public final class FragmentWebViewBinding extends WebViewFragmentBaseBinding  {

    /**
     * Seven ids mapped to slots 1 to 7; slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.movie_fullscreen_view, 1);
        sViewsWithIds.put(R.id.root_view, 2);
        sViewsWithIds.put(R.id.toolbar, 3);
        sViewsWithIds.put(R.id.web_view, 4);
        sViewsWithIds.put(R.id.empty, 5);
        sViewsWithIds.put(R.id.updateButton, 6);
        sViewsWithIds.put(R.id.now_loading, 7);
    }

    public FragmentWebViewBinding(DataBindingComponent bindingComponent, View root) {
        // The count of 8 must equal the root plus the seven ids, or the slot indexes below go out
        // of range.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private FragmentWebViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base constructor's parameter order differs from slot order, so the slots are picked
        // by id: 5, 1, 7, 3, 6, 4 for emptyView, rootView, nowLoading, toolbar, updateButton and
        // webView.
        super(bindingComponent, root, (NestedScrollView) bindings[5], (FrameLayout) bindings[1], (FrameLayout) bindings[7],
            (WebViewToolBar) bindings[3], (CustomButton) bindings[6], (NestedWebView) bindings[4]);
        // the remaining bound view is only type-checked
        LinearLayout rootLayout = (LinearLayout) bindings[2];
        ((FrameLayout) bindings[0]).setTag(null);
        // The root's tag is cleared just before, then this binding is stored on it.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // A single bit marks the whole layout as needing a rebind.
                mDirtyFlags = 0x1L;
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
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
            // Every variable id is accepted and the value is dropped.
            return variableSet;
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so this always answers false.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The only work a rebind does is clearing the flag.
            mDirtyFlags = 0;
        }
    }
    /**
     * Every bit starts set, and the constructor's invalidateAll replaces this with 1.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
