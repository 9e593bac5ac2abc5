package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the vertical photo detail row: keeps its root LinearLayout, observes no fields.
 */
public abstract class PhotoDetailVerticalContentLayoutBinding extends ViewDataBinding {
    public final LinearLayout linearLayout;

    public PhotoDetailVerticalContentLayoutBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
        super(bindingComponent, root, 0);
        this.linearLayout = linearLayout;
    }
}
