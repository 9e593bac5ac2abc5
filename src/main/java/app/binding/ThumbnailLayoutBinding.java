/*
 * Abstract thumbnail binding base with no views and zero observable fields.
 */
package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class ThumbnailLayoutBinding extends ViewDataBinding {
    public ThumbnailLayoutBinding(final Object o, final View view) {
        super(o, view, 0);
    }
}
