/*
 * Click handler shared by the modal toolbar views, with the action fixed by the type passed at
 * construction. Types 0 and 1 finish the host activity; this is skipped when the fragment is
 * detached. Any other value reloads through owner.loadWebView.
 */
package app.webview;

import android.view.View;
import timber.log.Timber;

public final class ModalToolbarClickListener implements View.OnClickListener {
    public final int type;
    public final ModalTicketFragment owner;

    public ModalToolbarClickListener(ModalTicketFragment owner, int type) {
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                Timber.d("closeButton click!");

                if (this.owner.getActivity() != null) {
                    this.owner.getActivity().finish();
                }
                return;
            case 1:
                Timber.d("closeKnob click!");

                if (this.owner.getActivity() != null) {
                    this.owner.getActivity().finish();
                }
                return;
            // Reached by type 2, the refresh button, and by any other value.
            default:
                this.owner.loadWebView();
                return;
        }
    }
}
