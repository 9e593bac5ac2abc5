/*
 * Calls ViewerFragment.close on click, as the photo detail back listener does for its own
 * fragment.
 */
package app.blog.list;

import android.view.View;

public final class ViewerBackClickListener implements View.OnClickListener {
    public final ViewerFragment fragment;

    public ViewerBackClickListener(ViewerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.close();
    }
}
