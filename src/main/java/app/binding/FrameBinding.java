/*
 * Binds a layout whose only mapped view is its root FrameLayout, stored through
 * SingleFrameBinding. Nothing is bound, so its whole state is mDirtyFlags: invalidateAll sets it
 * to 1 and schedules a rebind, and executeBindings resets it to 0.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

public final class FrameBinding extends SingleFrameBinding {
    public long mDirtyFlags;

    public FrameBinding(@NonNull final DataBindingComponent bindingComponent,
            @NonNull final View view) {
        // One slot with no includes or id map, so slot 0 can only be the root view.
        super(bindingComponent, view,
                (FrameLayout) mapBindings(bindingComponent, view, 1, null, null)[0]);
        // -1 marks every bit dirty until invalidateAll below narrows it to 1.
        this.mDirtyFlags = -1L;
        this.frameLayout.setTag(null);
        this.setRootTag(view);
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
