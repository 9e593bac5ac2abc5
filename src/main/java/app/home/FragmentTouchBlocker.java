/*
 * Consumes touches on the list while its fragment is refreshing by returning true, and lets them
 * through otherwise.
 */
package app.home;

import android.view.MotionEvent;
import android.view.View;

public final class FragmentTouchBlocker implements View.OnTouchListener {

    public final BaseListFragment fragment;

    public FragmentTouchBlocker(final BaseListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        return fragment.refreshing;
    }
}
