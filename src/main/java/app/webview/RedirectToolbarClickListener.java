/*
 * Every click, whatever type the listener was built with, forwards to the host activity's
 * onBackPressed. getActivity must therefore be non-null when a click arrives.
 */
package app.webview;

import android.view.View;

public final class RedirectToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final RedirectWebFragment owner;

    public RedirectToolbarClickListener(RedirectWebFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        this.owner.getActivity().onBackPressed();
    }
}
