/*
 * A web-view sheet for transfer and sharing that gathers two separate results into resultIntent
 * before reporting. The first is a JS callback carrying the distributed or shared tickets. The
 * second is a redirect to the hook URL carrying the message and the chosen channel. Each path sets
 * its own flag and calls sendResult(false). The overridden sendResult passes on only once both
 * flags are set, so the two can arrive in either order. Messages this class cannot handle go to
 * the base class.
 */
package jp.soltara.tixpluslib.ticket.web

import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface

import androidx.fragment.app.FragmentActivity

import jp.soltara.tixpluslib.DistributedTicket
import jp.soltara.tixpluslib.JsCallbackAny
import jp.soltara.tixpluslib.JsCallbackCommon
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.SendTickets
import jp.soltara.tixpluslib.SendToJs
import jp.soltara.tixpluslib.SharedTicket

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * 譲渡・共有モーダル
 */
class DistributionWebViewBottomSheet : TicketPageWebViewBottomSheet() {

    /**
     * Set in onViewCreated, and read by handleOverrideUrlLoading. A URL arriving before view
     * creation would throw UninitializedPropertyAccessException.
     */
    private lateinit var hookDistributeUrl: String

    /**
     * Set once the hook redirect has been seen. It is one of the two flags that unforced
     * sendResult requires.
     */
    private var addRedirectParam = false

    /**
     * Set once a distributed or shared callback has been stored. It is the other flag that
     * unforced sendResult requires.
     */
    private var addCallbackParam = false

    @JavascriptInterface
    @Suppress("UNUSED")
    override fun postJsMessage(json: String) {
        var js: SendToJs? = null
        var callbackId: Int? = null
        try {
            // The message is decoded first in a common form to read the action. The matching
            // branch then decodes it again with the typed params.
            val common = jsonFormat.decodeFromString<JsCallbackCommon>(json)
            val action = common.callable.action
            val result =
                when (action) {
                    getString(R.string.callback_result_distributed) -> {
                        val callbackAny = jsonFormat.decodeFromString<JsCallbackAny<SendTickets<DistributedTicket>?>>(json)
                        val distributedTickets: MutableList<DistributedTicket>? =
                            callbackAny.callable.params[0]?.user_tickets?.toMutableList()
                        // The first param's user_tickets list is re-encoded as JSON. If params[0]
                        // is null, this encodes the string "null". If params is empty, an
                        // exception goes to the catch.
                        Json.encodeToString(distributedTickets)
                    }
                    getString(R.string.callback_result_shared) -> {
                        val callbackAny = jsonFormat.decodeFromString<JsCallbackAny<SendTickets<SharedTicket>?>>(json)
                        val shareUserTickets: MutableList<SharedTicket>? =
                            callbackAny.callable.params[0]?.user_tickets?.toMutableList()
                        Json.encodeToString(shareUserTickets)
                    }
                    else -> throw IllegalArgumentException()
                }
            if (result.length > 0) {
                resultIntent.putString(action, result)
            }
            // Records the callback, then tries to send. It only goes through if the redirect has
            // already arrived.
            addCallbackParam = true
            sendResult(false)
            callbackId = common.callbackId
            js = SendToJs(true, "")
        } catch (e: Exception) {
        }
        // A success reply goes to JS only when this class handled the message. Any decode failure
        // falls back to super.
        if (callbackId != null && js != null) {
            repostJson(callbackId, js)
        } else {
            super.postJsMessage(json)
        }
    }

    override fun handleOverrideUrlLoading(url: String): Boolean {
        if (super.handleOverrideUrlLoading(url)) {
            return true
        }
        // Only URLs with the same scheme as hookDistributeUrl are consumed. A matching scheme with a
        // different host still returns true but records nothing.
        val scheme = Uri.parse(hookDistributeUrl).scheme
        val host = Uri.parse(hookDistributeUrl).host
        val request = Uri.parse(url)
        val requestScheme = request.scheme
        val requestHost = request.host
        if (scheme == requestScheme) {
            if (host == requestHost) {
                // The subject, text and tkid query parameters are copied under the same keys.
                for (parameter in request.queryParameterNames) {
                    if (parameter == "subject") {
                        resultIntent.putString("subject", request.getQueryParameter("subject"))
                    }
                    if (parameter == "text") {
                        resultIntent.putString("text", request.getQueryParameter("text"))
                    }
                    if (parameter == "tkid") {
                        resultIntent.putString("tkid", request.getQueryParameter("tkid"))
                    }
                }
                // The prefix lengths are 10 for "/send_mail" and "/send_line" and 8 for
                // "/send_qr". A path of "/send_line/hello" therefore stores "/hello" as text,
                // replacing any text from the query.
                val path = request.path ?: ""
                if (path.startsWith("/send_mail")) {
                    resultIntent.putString("text", path.substring(10))
                    resultIntent.putString(
                        INTENT_PARAM_SELECTED,
                        INTENT_VALUE_SELECTED_MAIL
                    )
                } else if (path.startsWith("/send_line")) {
                    resultIntent.putString("text", path.substring(10))
                    resultIntent.putString(
                        INTENT_PARAM_SELECTED,
                        INTENT_VALUE_SELECTED_LINE
                    )
                } else if (path.startsWith("/send_qr")) {
                    resultIntent.putString("text", path.substring(8))
                    resultIntent.putString(
                        INTENT_PARAM_SELECTED,
                        INTENT_VALUE_SELECTED_QR
                    )
                }
                // The redirect counts as received even when the path matches none of the three
                // prefixes.
                addRedirectParam = true
                sendResult(false)
            }
            return true
        }
        return false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        hookDistributeUrl =
            getString(R.string.emtg_uri, getString(R.string.hook_distribute))
        initReloadButton(view)
    }

    override fun sendResult(force: Boolean) {
        // && binds tighter than ||, so this reads force || (addRedirectParam && addCallbackParam).
        if (force || addRedirectParam && addCallbackParam) {
            super.sendResult(force)
        }
    }

    companion object {
        /**
         * Same key as the literal "text" used in handleOverrideUrlLoading.
         */
        const val INTENT_PARAM_MESSAGE = "text"
        const val INTENT_PARAM_SELECTED = "selected"
        const val INTENT_VALUE_SELECTED_MAIL = "mail"
        const val INTENT_VALUE_SELECTED_LINE = "line"
        const val INTENT_VALUE_SELECTED_QR = "qr"
    }

    override fun getDefaultArguments(parent: FragmentActivity, orderNo: String): Bundle {
        return super.getDefaultArguments(parent, orderNo, R.string.ticket_distribution_url, R.string.ticket_distribution_modal_title)
    }
}
