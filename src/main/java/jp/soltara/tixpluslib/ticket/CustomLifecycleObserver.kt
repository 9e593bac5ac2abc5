package jp.soltara.tixpluslib.ticket

import android.app.Activity
import android.os.Bundle
import androidx.activity.result.ActivityResultRegistry
import androidx.core.os.bundleOf
import androidx.fragment.app.setFragmentResult
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.ticket.web.DistributionWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.TradeWebViewBottomSheet
import jp.soltara.tixpluslib.ticket.web.WebViewBottomSheet
import org.json.JSONArray

/**
 * A send from a ticket page (its send button): the trade or distribution sheet for the order, and,
 * from its creation on, what the sheet's result asks for: the sent tickets to the page, a list
 * reload, the message to the mail or LINE app, or a logout. (registry: the activity's; the sheets
 * answer through fragment results, so nothing registers there.)
 */
class CustomLifecycleObserver(
    private val registry: ActivityResultRegistry,
    private val fragment: TicketPageBaseFragment
) : LifecycleEventObserver {

    /** Opens the sheet of url (R.string.ticket_trade_url or ticket_distribution_url) for the order. */
    fun startSendWebView(orderNo: String, url: String) {
        val sheet = if (url == fragment.getString(R.string.ticket_trade_url)) TradeWebViewBottomSheet()
        else DistributionWebViewBottomSheet()
        sheet.arguments = sheet.getDefaultArguments(fragment.requireActivity(), orderNo)
        sheet.show(fragment.parentFragmentManager)
    }

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        if (event != Lifecycle.Event.ON_CREATE) return
        fragment.parentFragmentManager.setFragmentResultListener(WebViewBottomSheet.FRAGMENT_RESULT_KEY, source) { _, result ->
            // a sheet that reached evictWeb ends the session
            if (result.getBoolean(WebViewBottomSheet.RESULT_ARG_LOGOUT)) fragment.logout(null, null)
            else if (result.getInt(WebViewBottomSheet.RESULT_ARG_STATUS) == Activity.RESULT_OK) onSent(result)
        }
    }

    private fun onSent(result: Bundle) {
        val sent = listOf(R.string.callback_result_distributed, R.string.callback_result_shared,
            R.string.callback_result_request_list_load).mapNotNull { result.getString(fragment.getString(it)) }
            .flatMap { json -> if (json.startsWith("[")) JSONArray(json).let { a -> List(a.length()) { a.get(it) } } else listOf(json) }
        if (sent.isEmpty()) return
        fragment.updateSentUserTicket(sent)
        fragment.setFragmentResult(fragment.getString(R.string.fragment_result_request_list_load), bundleOf())
        val text = result.getString(DistributionWebViewBottomSheet.INTENT_PARAM_MESSAGE)
        when (result.getString(DistributionWebViewBottomSheet.INTENT_PARAM_SELECTED)) {
            DistributionWebViewBottomSheet.INTENT_VALUE_SELECTED_MAIL -> fragment.openMailApp(text)
            DistributionWebViewBottomSheet.INTENT_VALUE_SELECTED_LINE -> fragment.openLineApp(text)
        }
    }
}
