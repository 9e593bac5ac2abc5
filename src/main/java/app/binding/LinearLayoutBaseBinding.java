/*
 * Abstract binding base holding one LinearLayout supplied by the subclass's slot mapping.
 */
package app.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

public abstract class LinearLayoutBaseBinding extends ViewDataBinding {

    public LinearLayoutBaseBinding(Object bindingComponent, View root, LinearLayout linearLayout) {
        super(bindingComponent, root, ROOT_BIND_INDEX);
        this.linearLayout = linearLayout;
    }

    /**
     * The superclass takes this as its count of observed local fields, so none are watched.
     */
    public static final int ROOT_BIND_INDEX = 0;

    public final LinearLayout linearLayout;
}
