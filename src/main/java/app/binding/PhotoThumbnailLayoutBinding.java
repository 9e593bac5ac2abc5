/*
 * Abstract thumbnail binding base with no view fields; the superclass is told to watch zero
 * observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class PhotoThumbnailLayoutBinding extends ViewDataBinding {

    public PhotoThumbnailLayoutBinding(Object bindingComponent, View root) {
        super(bindingComponent, root, 0);
    }

}
