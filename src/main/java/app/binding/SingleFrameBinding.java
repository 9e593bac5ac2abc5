/*
 * Abstract base that keeps one FrameLayout reference for subclasses such as FrameBinding and
 * registers zero observable fields.
 */
package app.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SingleFrameBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout frameLayout;

    public SingleFrameBinding(final Object o, final View view,
            final FrameLayout frameLayout) {
        super(o, view, 0);
        this.frameLayout = frameLayout;
    }
}
