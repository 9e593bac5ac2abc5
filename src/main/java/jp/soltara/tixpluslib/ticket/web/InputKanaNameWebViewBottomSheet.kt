/*
 * A web-view sheet where the user enters a name in kana, reporting back through setResult before
 * dismissing. A name_kana/update redirect returns RESULT_OK with name_kana_update set to true. An
 * afterwords redirect or the close button returns RESULT_CANCELED with an empty inputKanaName. The
 * custom WebViewClient refuses HTTP auth and routes every navigation through
 * handleOverrideUrlLoading, where the base class checks each URL first.
 */
package jp.soltara.tixpluslib.ticket.web

import android.app.Activity
import android.webkit.HttpAuthHandler
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient

import androidx.core.os.bundleOf

class InputKanaNameWebViewBottomSheet : WebViewBottomSheet() {
    /**
     * The empty inputKanaName tells the caller that no name was entered.
     */
    override fun onCloseButtonClick() {
        setResult(
            Activity.RESULT_CANCELED,
            bundleOf("inputKanaName" to "")
        )
        dismiss()
    }

    override fun createWebViewClient(): WebViewClient {
        return object : SheetWebViewClient() {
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

            /**
             * With a null request it returns false, so the WebView loads the page itself.
             */
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?) =
                request?.let { handleOverrideUrlLoading(it.url.toString()) } ?: false
        }
    }

    override fun handleOverrideUrlLoading(url: String): Boolean {
        // The base class gets the first chance to consume the URL. Only URLs it leaves are matched
        // here.
        if (super.handleOverrideUrlLoading(url)) {
            return true
        }
        when {
            url.startsWith("emtgticketapp://profile/name_kana/update/") -> {
                setResult(
                    Activity.RESULT_OK,
                    bundleOf("name_kana_update" to true)
                )
                dismiss()
                return true
            }
            // Treated the same as pressing close, so the caller gets the cancelled result.
            url.startsWith("emtgticketapp://profile/name_kana/afterwords/") -> {
                onCloseButtonClick()
                return true
            }
        }
        return false
    }
}
