/*
 * Binds a shows list item in which a root FrameLayout holds a main layout, a title, place text, a
 * thumbnail layout and a thumbnail image, found in one mapBindings pass into six slots. These
 * views go to BaseItemBinding's long constructor in its parameter order. With no variables or
 * observed fields, the only state is a dirty flag that invalidateAll sets and executeBindings
 * clears.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;
import jp.co.jalmevel.emtgapp.views.custom.TopCropImageView;

public final class ShowsItemBinding extends BaseItemBinding {
    @Nullable
    public static final SparseIntArray sViewsWithIds;

    public long mDirtyFlags;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.shows_main_layout, 1);
        sViewsWithIds.put(R.id.title, 2);
        sViewsWithIds.put(R.id.place, 3);
        sViewsWithIds.put(R.id.thumbnail_layout, 4);
        // Five ids take slots 1 to 5 after the root at 0, so mapBindings is given 6.
        sViewsWithIds.put(R.id.news_thumbnail, 5);
    }

    public ShowsItemBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        this(bindingComponent, view,
                ViewDataBinding.mapBindings(bindingComponent, view, 6, null, sViewsWithIds));
    }

    // The layout's views are mapped once and handed in here.
    private ShowsItemBinding(final DataBindingComponent bindingComponent, final View view,
            final Object[] bindings) {
        // Slot to parameter: 0 is the root frame, 5 the news_thumbnail image, 3 place as
        // businessCard, 1 shows_main_layout as terminateFlagLayout, 4 thumbnail_layout as
        // thumbnailLayout, and 2 title. Neighbours of the same type would still compile if
        // swapped.
        super(bindingComponent, view, 0,
                (FrameLayout) bindings[0],
                (TopCropImageView) bindings[5],
                (CustomTextView) bindings[3],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[4],
                (CustomTextView) bindings[2]
        );
        this.mDirtyFlags = -1L;
        ((FrameLayout) bindings[0]).setTag(null);
        this.setRootTag(view);
        // The first scheduled pass just resets the flag, because no view values are set.
        this.invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1L;
        }
        this.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean onFieldChange(final int localFieldId, final Object object,
            final int fieldId) {
        return false;
    }

    @Override
    public boolean setVariable(final int variableId, @Nullable final Object variable) {
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
    }
}
