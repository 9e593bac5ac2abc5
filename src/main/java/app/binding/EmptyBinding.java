/*
 * Abstract binding with no views of its own and zero observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class EmptyBinding extends ViewDataBinding {
    public EmptyBinding(final Object o, final View view) {
        super(o, view, 0);
    }
}
