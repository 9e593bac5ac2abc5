package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the normal photo detail content: keeps its root RelativeLayout, observes no fields.
 */
public abstract class PhotoDetailNormalContentLayoutBinding extends ViewDataBinding {
    public final RelativeLayout relativeLayout;

    public PhotoDetailNormalContentLayoutBinding(Object bindingComponent, View root, RelativeLayout relativeLayout) {
        super(bindingComponent, root, 0);
        this.relativeLayout = relativeLayout;
    }
}
