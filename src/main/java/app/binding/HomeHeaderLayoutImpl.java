/*
 * Binds the home header layout. Its FrameLayout root holds left, center and right item groups of
 * three text views each, two arrow icons, an indicator view and a background frame. The public
 * constructor collects the 18 id-mapped views into a 19-slot array with mapBindings. The private
 * constructor casts each slot to its widget type and passes them to HomeHeaderLayoutBinding in
 * that class's parameter order, which differs from slot order. The binding has no variables, so a
 * rebind only clears the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.IndicatorView;

public final class HomeHeaderLayoutImpl extends HomeHeaderLayoutBinding  {

    /**
     * These slot numbers decide which array index each view lands in. The casts in the private
     * constructor read the same indexes, so changing one side without the other either hands over
     * the wrong view or throws ClassCastException.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        VIEW_IDS.put(R.id.member_only_content_background, 1);
        VIEW_IDS.put(R.id.base_layout, 2);
        VIEW_IDS.put(R.id.home_header_left_item_layout, 3);
        VIEW_IDS.put(R.id.icon_arrow_left, 4);
        VIEW_IDS.put(R.id.home_header_left_item_text_prev, 5);
        VIEW_IDS.put(R.id.home_header_left_item_text, 6);
        VIEW_IDS.put(R.id.home_header_left_item_text_next, 7);
        VIEW_IDS.put(R.id.home_header_center_item_layout, 8);
        VIEW_IDS.put(R.id.home_header_center_item, 9);
        VIEW_IDS.put(R.id.home_header_center_item_text_prev, 10);
        VIEW_IDS.put(R.id.home_header_center_item_text, 11);
        VIEW_IDS.put(R.id.home_header_center_item_text_next, 12);
        VIEW_IDS.put(R.id.indicator_layout, 13);
        VIEW_IDS.put(R.id.home_header_right_item_layout, 14);
        VIEW_IDS.put(R.id.home_header_right_item_text_prev, 15);
        VIEW_IDS.put(R.id.home_header_right_item_text, 16);
        VIEW_IDS.put(R.id.home_header_right_item_text_next, 17);
        VIEW_IDS.put(R.id.icon_arrow_right, 18);
    }

    public HomeHeaderLayoutImpl(DataBindingComponent bindingComponent, View root) {
        // 19 is one slot for the root plus the 18 mapped ids. The size must stay above the largest
        // slot, 18.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 19, null, VIEW_IDS));
    }
    private HomeHeaderLayoutImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[9]
            , (CustomTextView) bindings[11]
            , (CustomTextView) bindings[12]
            , (CustomTextView) bindings[10]
            , (LinearLayout) bindings[3]
            , (CustomTextView) bindings[6]
            , (CustomTextView) bindings[7]
            , (CustomTextView) bindings[5]
            , (LinearLayout) bindings[14]
            , (CustomTextView) bindings[16]
            , (CustomTextView) bindings[17]
            , (CustomTextView) bindings[15]
            , (ImageView) bindings[4]
            , (ImageView) bindings[18]
            , (IndicatorView) bindings[13]
            , (FrameLayout) bindings[1]
            );
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x1 and schedules executeBindings through requestRebind. hasPendingBindings
        // therefore reports true from construction until executeBindings resets the flag to 0.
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
