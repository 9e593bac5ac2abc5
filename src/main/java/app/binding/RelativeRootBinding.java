package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding class for views with RelativeLayout container.<br>
 * Caches the root RelativeLayout element.
 */
public abstract class RelativeRootBinding extends ViewDataBinding {

    // region Public fields
    public final RelativeLayout root;
    // endregion

    // region Constructor
    public RelativeRootBinding(Object bindingComponent, View root, RelativeLayout rootLayout) {
        // The 0 is the local field count, so no observable fields are tracked.
        super(bindingComponent, root, 0);
        // The field root holds the RelativeLayout, not the View passed in as root.
        this.root = rootLayout;
    }
    // endregion
}
