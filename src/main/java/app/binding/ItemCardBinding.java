package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for the home banner and the photo cards. The banner passes views, the photo cards pass
 * their included thumbnail bindings (watched as local fields 0 to 2) and a container, so the
 * elements are kept untyped and each subclass casts them.
 */
public abstract class ItemCardBinding extends ViewDataBinding {
    public final View contentLayout;
    public final Object firstElement;
    public final Object secondElement;
    public final Object thirdElement;
    public final Object fourthElement;

    public ItemCardBinding(Object bindingComponent, View root, View contentLayout, Object firstElement,
            Object secondElement, Object thirdElement, Object fourthElement) {
        super(bindingComponent, root, 3);
        this.contentLayout = contentLayout;
        this.firstElement = firstElement;
        this.secondElement = secondElement;
        this.thirdElement = thirdElement;
        this.fourthElement = fourthElement;
    }
}
