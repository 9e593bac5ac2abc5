/*
 * A web-view sheet for receiving tickets from the ticket face or by number. It maps redirect URLs
 * to a result for the caller. Agree redirects and the ticketListLoad redirect return RESULT_OK
 * with a flag bundle. Reject redirects and the close button return RESULT_CANCELED marked
 * receiveTicketWebClose. The WebViewClient refuses HTTP auth and sends navigations through
 * handleOverrideUrlLoading, after the base class has checked them.
 */
package jp.soltara.tixpluslib.ticket.web

import android.app.Activity
import android.os.Bundle
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.os.bundleOf

/**
 * 券面受け取り・番号受け取りモーダル
 */
class ReceiveTicketWebViewBottomSheet : WebViewBottomSheet() {

    override fun handleOverrideUrlLoading(url: String): Boolean {
        if (super.handleOverrideUrlLoading(url)) {
            return true
        }
        // Each accepting branch assigns bundle, and the other branches return, so bundle is always
        // set before setResult.
        val bundle: Bundle
        when {
            // The easy_download and number_download agree URLs give the same force_receive result.
            url.startsWith("emtgticketapp://easy_download/agree/") -> bundle = bundleOf("force_receive" to true)
            url.startsWith("emtgticketapp://easy_download/reject/") -> {
                onCloseButtonClick()
                return true
            }
            // The ticketListLoad URL is the only one that reports receiveTicketByNumber.
            url.startsWith("tixsdkschme://ticketListLoad") -> bundle = bundleOf("receiveTicketByNumber" to true)
            url.startsWith("emtgticketapp://number_download/agree/") -> bundle = bundleOf("force_receive" to true)
            url.startsWith("emtgticketapp://number_download/reject/") -> {
                onCloseButtonClick()
                return true
            }
            else -> return false
        }
        // This is the shared exit for the three accepting branches. Any URL matching no prefix
        // returned false above, so the WebView loads it.
        setResult(Activity.RESULT_OK, bundle)
        dismiss()
        return true
    }

    override fun onCloseButtonClick() {
        // receiveTicketWebClose marks that the sheet was closed without receiving a ticket.
        setResult(Activity.RESULT_CANCELED, bundleOf("receiveTicketWebClose" to "")
        )
        dismiss()
    }

    override fun createWebViewClient() = object : SheetWebViewClient() {
        override fun onReceivedHttpAuthRequest(
            view: WebView?,
            handler: HttpAuthHandler?,
            host: String?,
            realm: String?
        ) {
            // no credentials to give: the page gets the refusal instead of waiting
            handler?.cancel()
        }

        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            handlePageFinished(view, url)
        }

        // With a null request it returns false, so the WebView loads the page itself.
        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
            request?.let { handleOverrideUrlLoading(it.url.toString()) } ?: false
    }
}
