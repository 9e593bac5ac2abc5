/*
 * Base binding that exposes one layout view in the field root and passes 0 observable fields to
 * ViewDataBinding. Its three constructors differ only in parameter type, so subclasses can pass a
 * ViewGroup, FrameLayout or RelativeLayout, and each stores the argument the same way.
 */
package app.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

public abstract class ViewGroupBaseBinding extends ViewDataBinding {

    /**
     * Holds the layout argument, not the root view given to ViewDataBinding; the two are different
     * views in the subclasses shown.
     */
    public final ViewGroup root;

    public ViewGroupBaseBinding(Object bindingComponent, View root, ViewGroup layout) {
        super(bindingComponent, root, 0);
        this.root = layout;
    }

    public ViewGroupBaseBinding(Object bindingComponent, View root, FrameLayout layout) {
        super(bindingComponent, root, 0);
        this.root = layout;
    }

    public ViewGroupBaseBinding(Object bindingComponent, View root, RelativeLayout layout) {
        super(bindingComponent, root, 0);
        this.root = layout;
    }
}
