package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the full-screen movie host layout. It keeps no views and observes no fields.
 */
public abstract class WideOverLayerBaseBinding extends ViewDataBinding {
    public WideOverLayerBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }
}
