/*
 * Shows the call confirmation dialog's action: on click it dials the stored phone number through
 * TicketNavigator, using the context of the page client's fragment.
 */
package app.webview;

import android.content.DialogInterface;

import app.config.TicketNavigator;

public final class CallConfirmListener implements DialogInterface.OnClickListener {
    public final String phone;
    public final PageWebViewClient client;

    public CallConfirmListener(PageWebViewClient client, String phone) {
        this.client = client;
        this.phone = phone;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        TicketNavigator.dialNumber(this.client.fragment.getContext(), this.phone);
    }
}
