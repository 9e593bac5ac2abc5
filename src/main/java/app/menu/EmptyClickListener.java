/*
 * Click listener that does nothing, set on the secondary header's logo.
 */
package app.menu;

import android.view.View;

public final class EmptyClickListener implements View.OnClickListener {

    public EmptyClickListener() {}

    @Override
    public final void onClick(View v) {
        // Nothing to do.
    }
}
