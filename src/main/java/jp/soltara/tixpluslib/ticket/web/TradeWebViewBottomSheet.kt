/*
 * Shows the ticket trade page in the shared ticket sheet. It passes the trade URL path and title
 * resources to the parent's URL builder and adds a reload button once the view exists.
 */
package jp.soltara.tixpluslib.ticket.web

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity

import jp.soltara.tixpluslib.R

/**
 * チケット譲渡画面をWebViewで表示するモーダル。
 *
 */
class TradeWebViewBottomSheet : TicketPageWebViewBottomSheet() {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initReloadButton(view)
    }

    override fun getDefaultArguments(parent: FragmentActivity, orderNo: String): Bundle = getDefaultArguments(
        parent,
        orderNo,
        R.string.ticket_trade_url,
        R.string.ticket_trade_modal_title
    )
}
