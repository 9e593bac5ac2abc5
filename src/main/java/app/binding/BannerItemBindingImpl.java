/*
 * Binds a card layout with a RelativeLayout root to ItemCardBinding; it declares no variables and
 * observes no fields. The public constructor finds the views once with mapBindings, and the
 * private one passes them to the base class. Each later rebind only clears the dirty flag, so the
 * view content is set by other code.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public final class BannerItemBindingImpl extends ItemCardBinding  {

    /**
     * Maps each layout id to its slot in the array that mapBindings fills. The root takes slot 0,
     * so these ids take slots 1 to 7 and the array size passed below is 8.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.banner_category_name, 1);
        VIEW_IDS.put(R.id.home_title, 2);
        VIEW_IDS.put(R.id.home_place, 3);
        VIEW_IDS.put(R.id.home_start_time, 4);
        VIEW_IDS.put(R.id.home_haihun, 5);
        VIEW_IDS.put(R.id.home_end_time, 6);
        VIEW_IDS.put(R.id.home_thumbnail, 7);
    }

    /**
     * Starts with every bit set until the constructor's invalidateAll replaces it with the single
     * bit 0x1.
     */
    public long mDirtyFlags = -1L;

    public BannerItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, VIEW_IDS));
    }
    private BannerItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The root in slot 0 becomes contentLayout. The other casts follow the base constructor's
        // parameter order, not slot order, so home_haihun (slot 5) comes before home_start_time
        // (slot 4).
        super(bindingComponent, root
            , (RelativeLayout) bindings[0]
            , (View) bindings[5]
            , (CustomTextView) bindings[4]
            , (TopCropImageView) bindings[7]
            , (CustomTextView) bindings[2]
            );
        ((RelativeLayout) this.contentLayout).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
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
        return true;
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
