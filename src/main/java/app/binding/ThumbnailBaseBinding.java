package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for thumbnail bindings. It keeps no view references and tracks no observable fields.
 */
public abstract class ThumbnailBaseBinding extends ViewDataBinding {

    public ThumbnailBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
