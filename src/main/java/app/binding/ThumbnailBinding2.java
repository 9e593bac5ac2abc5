package app.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Base for thumbnail layouts. It holds no views and observes no fields.
 */
public abstract class ThumbnailBinding2 extends ViewDataBinding {
    public ThumbnailBinding2(final Object o, final View view) {
        super(o, view, 0);
    }
}
