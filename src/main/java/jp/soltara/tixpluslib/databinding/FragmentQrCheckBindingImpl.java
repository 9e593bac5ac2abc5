/*
 * Binds the QR check layout by finding its four views by id into a five-slot array whose slot 0 is
 * the root LinearLayout. Each setter stores its variable, ORs a dirty bit under the object's lock
 * and requests a rebind. executeBindings then only clears the bits, so hasPendingBindings returns
 * false until the next change. The bits are 0x1 for qrCheck, 0x2 for viewModel and 0x4 for
 * invalidateAll.
 */
package jp.soltara.tixpluslib.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.LinearLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import jp.soltara.tixpluslib.BR;
import jp.soltara.tixpluslib.R;

public final class FragmentQrCheckBindingImpl extends FragmentQrCheckBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.qr_check_title, 1);
        sViewsWithIds.put(R.id.qr_check_tickets, 2);
        sViewsWithIds.put(R.id.qr_check_image, 3);
        sViewsWithIds.put(R.id.qr_check_done_button, 4);
    }

    /**
     * -1 marks all bits dirty until the constructor's invalidateAll replaces them with 0x4.
     */
    public long mDirtyFlags = -1L;

    public FragmentQrCheckBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentQrCheckBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            , (ImageView) bindings[3]
            , (Button) bindings[4]
            );
        ((LinearLayout) bindings[0]).setTag(null);
        // Tags the root so the binding can be found again from that view.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Plain assignment drops any pending setter bits, since a full rebind covers them.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, even 0x4 alone, counts as pending.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        boolean variableSet = true;
        if (BR.qrCheck == variableId) {
            setQrCheck(variable);
        }
        else if (BR.viewModel == variableId) {
            setViewModel(variable);
        }
        else {
            // Unknown ids leave the binding untouched and return false.
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void setQrCheck(Object qrCheck) {
        this.mQrCheck = qrCheck;
        synchronized(this) {
            // The lock guards the flag word that invalidateAll and executeBindings also write.
            mDirtyFlags |= 0x1L;
        }
        requestRebind();
    }

    @Override
    public final void setViewModel(Object viewModel) {
        this.mViewModel = viewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
}
