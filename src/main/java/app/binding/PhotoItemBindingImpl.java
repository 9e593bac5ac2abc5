/*
 * Binds a photo card whose FrameLayout root holds three included photo_thumbnail_layout bindings:
 * one inside the LinearLayout at slot 2 and two inside the LinearLayout at slot 3. mapBindings
 * puts the includes into slots 4, 5 and 6, which become firstElement, secondElement and
 * thirdElement. The slot 3 container becomes fourthElement. Invalidation, pending checks, the
 * lifecycle owner and execution each run on this binding first and then on the children in first,
 * second, third order.
 */
package app.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.superbeaver.sp.R;

public final class PhotoItemBindingImpl extends ItemCardBinding  {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray VIEW_IDS;
    static {
        // Ten slots: root 0, frame 1, the two containers 2 and 3, the three includes 4 to 6, and
        // the title, subtitle and start-time views 7 to 9.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Moving the single thumbnail means changing this container index (2) and target slot (4)
        // together with the matching cast in the private constructor.
        sIncludes.setIncludes(2, new String[]{"photo_thumbnail_layout"}, new int[]{4}, new int[]{R.layout.photo_thumbnail_layout});
        sIncludes.setIncludes(3, new String[] {"photo_thumbnail_layout", "photo_thumbnail_layout"},
            new int[] {5, 6},
            new int[] {R.layout.photo_thumbnail_layout,
                R.layout.photo_thumbnail_layout});
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.title, 7);
        VIEW_IDS.put(R.id.sub_title, 8);
        VIEW_IDS.put(R.id.start_time, 9);
    }

    public long mDirtyFlags = -1L;

    public PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, VIEW_IDS));
    }
    private PhotoItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (FrameLayout) bindings[0]
            , (PhotoThumbnailLayoutBinding) bindings[4]
            , (PhotoThumbnailLayoutBinding) bindings[5]
            , (PhotoThumbnailLayoutBinding) bindings[6]
            , (LinearLayout) bindings[3]
            );
        ((FrameLayout) contentLayout).setTag(null);
        // Each child is registered with setContainedBinding, so its rebind requests route through
        // this card's binding.
        setContainedBinding((PhotoThumbnailLayoutBinding) firstElement);
        ((FrameLayout) bindings[1]).setTag(null);
        ((LinearLayout) bindings[2]).setTag(null);
        setContainedBinding((PhotoThumbnailLayoutBinding) secondElement);
        setContainedBinding((PhotoThumbnailLayoutBinding) thirdElement);
        ((LinearLayout) fourthElement).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 0x8 is the bit above the three child bits 0x1, 0x2 and 0x4 that onFieldChange
                // can set.
                mDirtyFlags = 0x8L;
        }
        ((PhotoThumbnailLayoutBinding) firstElement).invalidateAll();
        ((PhotoThumbnailLayoutBinding) secondElement).invalidateAll();
        ((PhotoThumbnailLayoutBinding) thirdElement).invalidateAll();
        // The children are marked dirty before the rebind is requested, so the coming
        // executeBindings finds all three with pending work.
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only when this binding's own flags are clear. Any child with
        // pending work makes the whole card pending.
        if (((PhotoThumbnailLayoutBinding) firstElement).hasPendingBindings()) {
            return true;
        }
        if (((PhotoThumbnailLayoutBinding) secondElement).hasPendingBindings()) {
            return true;
        }
        if (((PhotoThumbnailLayoutBinding) thirdElement).hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        return true;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // super stores the owner on this binding, and each child then gets the same owner, so all
        // four bindings share one lifecycle owner.
        super.setLifecycleOwner(lifecycleOwner);
        ((PhotoThumbnailLayoutBinding) firstElement).setLifecycleOwner(lifecycleOwner);
        ((PhotoThumbnailLayoutBinding) secondElement).setLifecycleOwner(lifecycleOwner);
        ((PhotoThumbnailLayoutBinding) thirdElement).setLifecycleOwner(lifecycleOwner);
    }

    // Each included thumbnail binding owns one dirty bit; only a change of all its fields (id 0) counts.
    @Override
    public final boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local fields 0, 1 and 2 map to bits 0x1, 0x2 and 0x4. For example, (1, obj, 0) on clear
        // flags leaves 0x2. A field id other than 0, or a local field above 2, returns false and
        // changes nothing.
        switch (localFieldId) {
            case 0 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x1L;
                    }
                    return true;
                }
                return false;
            case 1 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x2L;
                    }
                    return true;
                }
                return false;
            case 2 :
                if (fieldId == 0) {
                    synchronized(this) {
                        mDirtyFlags |= 0x4L;
                    }
                    return true;
                }
                return false;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // The flags are cleared before the children run, so a change reported while they run sets
        // a fresh bit and is not lost.
        ViewDataBinding.executeBindingsOn((PhotoThumbnailLayoutBinding) firstElement);
        ViewDataBinding.executeBindingsOn((PhotoThumbnailLayoutBinding) secondElement);
        ViewDataBinding.executeBindingsOn((PhotoThumbnailLayoutBinding) thirdElement);
    }
}
