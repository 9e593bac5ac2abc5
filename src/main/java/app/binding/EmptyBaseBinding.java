/*
 * Abstract binding base that exposes no view fields and tells ViewDataBinding to watch zero
 * observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBaseBinding extends ViewDataBinding {

    public EmptyBaseBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
