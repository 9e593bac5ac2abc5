/*
 * Abstract base holding the included menuListMainItem binding; the count of 1 reserves one
 * observable local field, which subclasses handle as local field id 0.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class MenuListBaseBinding extends ViewDataBinding {
    @NonNull
    public final FrameBaseBinding menuListMainItem;

    public MenuListBaseBinding(final Object o, final View view,
            final FrameBaseBinding menuListMainItem) {
        super(o, view, 1);
        this.menuListMainItem = menuListMainItem;
    }
}
