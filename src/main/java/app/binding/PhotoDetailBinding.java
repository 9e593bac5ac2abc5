/*
 * Binds a photo detail layout with a LinearLayout root, a header, a close icon, a title, a start
 * time, a recycler list and a footer. mapBindings fills seven slots: the root at 0 and the six id
 * views at 1 to 6, in the order set in the static block. Four of them reach the base fields, while
 * the header and footer in slots 1 and 6 are used only while mapping. executeBindings just clears
 * the dirty flag.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.superbeaver.sp.R;

import jp.co.jalmevel.emtgapp.views.custom.CustomTextView;

public final class PhotoDetailBinding extends PhotoDetailBaseBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.photo_detail_header_layout, 1);
    sViewsWithIds.put(R.id.close_icon, 2);
    sViewsWithIds.put(R.id.title, 3);
    sViewsWithIds.put(R.id.start_time, 4);
    sViewsWithIds.put(R.id.photo_detail_recycler_view, 5);
    sViewsWithIds.put(R.id.photo_detail_footer_layout, 6);
  }

  public long mDirtyFlags = -1L;

  public PhotoDetailBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
  }

  private PhotoDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Slots are passed in the base constructor's order, not slot order: close icon slot 2 becomes
    // imageView, slot 5 recyclerView, slot 4 startTime and slot 3 title.
    super(bindingComponent, root, (ImageView) bindings[2]
        , (RecyclerView) bindings[5]
        , (CustomTextView) bindings[4]
        , (CustomTextView) bindings[3]
        );
    ((LinearLayout) bindings[0]).setTag(null);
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
