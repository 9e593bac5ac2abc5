/*
 * Shows a ticket page for one order in a web view sheet and returns what the page reports. The
 * four-argument getDefaultArguments builds the page URL from values stored in shared preferences,
 * and a subclass picks the path and title resources through the abstract two-argument form. The
 * web view client sends finished loads and link taps to the handle methods. A finished load puts
 * the page title in the header and turns on reload. A recognised message from the page stores its
 * data in resultIntent and closes the sheet with RESULT_OK; any other message goes to the parent's
 * handler.
 */
package jp.soltara.tixpluslib.ticket.web

import android.app.Activity
import android.content.Context
import android.os.Bundle
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity

import jp.soltara.tixpluslib.CommonParam
import jp.soltara.tixpluslib.JsCallbackAny
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.SendToJs

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * チケットページを表示するための `ボトムシート`。
 *
 */
abstract class TicketPageWebViewBottomSheet : WebViewBottomSheet() {

    /**
     * 表示するURLとタイトルを含む引数を作成する
     *
     * @param parent 呼び出し元のアクティビティ
     * @param orderNo 注文番号
     * @param urlResId URLのパス部分の文字列リソースID
     * @param titleResId タイトルの文字列リソースID
     *
     * @return URLとタイトルを含む引数
     *
     */
    fun getDefaultArguments(
        parent: FragmentActivity,
        orderNo: String,
        urlResId: Int,
        titleResId: Int,
    ): Bundle {
        val preferences = parent.getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)

        // Only these two are turned into non-null Strings; the other values stay nullable.
        val projectCode = preferences.getString("emtg_project_code", "").toString()
        val projectUrl = preferences.getString("emtg_KEY_SDK_HOST", "").toString()

        val userId = preferences.getString("emtg_key_user_id", "")
        val sessionId = preferences.getString("emtg_login_session_id", "")
        val langCode = preferences.getString("emtg_key_lang_code", "")

        val tixRequestListPath = parent.getString(urlResId)

        // With host H, path P and project code C, the result is H + P + C +
        // "?user_id=…&uuid=…&lang_code=…&order_no=…". No separators are added between the host,
        // path and code, so the stored values and the resource must carry their own slashes.
        val urlString = StringBuilder()
                .append(projectUrl)
                .append(tixRequestListPath)
                .append(projectCode)
                .append("?user_id=")
                .append(userId)

                .append("&uuid=")
                .append(sessionId)

                .append("&lang_code=")
                .append(langCode)

                .append("&order_no=")
                .append(orderNo)
                .toString()

        val title = parent.getString(titleResId)
        return getDefaultArguments(urlString, title)
    }

    /**
     * 表示するURLとタイトルを含む引数を作成する
     *
     * @param parent 呼び出し元のアクティビティ
     * @param orderNo 注文番号
     * @return URLとタイトルを含む引数
     *
     */
    abstract fun getDefaultArguments(parent: FragmentActivity, orderNo: String): Bundle

    override fun isVariableHeaderTitle(): Boolean = true

    /**
     * モーダルクローズ時の処理
     */
    override fun onCloseButtonClick() {
        // Cancelling returns distribution = false, which sets it apart from the RESULT_OK result
        // in sendResult.
        setResult(Activity.RESULT_CANCELED, bundleOf(
            "distribution" to false
        ))
        dismiss()
    }

    /**
     * ページ読み込み完了とURL遷移を処理する WebViewClient を生成する
     */
    override fun createWebViewClient(): WebViewClient = object : SheetWebViewClient() {
        override fun onPageFinished(view: WebView?, url: String?) {
            super.onPageFinished(view, url)
            handlePageFinished(view, url)
        }

        // A null request returns false, so the WebView loads the URL itself.
        override fun shouldOverrideUrlLoading(
            view: WebView?,
            request: WebResourceRequest?,
        ): Boolean = request?.run { handleOverrideUrlLoading(url.toString()) } ?: false
    }

    /**
     * ページ読み込み完了時の処理
     *
     * @param view WebView
     * @param url ページを読み込んだURL
     */
    override fun handlePageFinished(view: WebView?, url: String?) {
        super.handlePageFinished(view, url)

        // ページタイトルをそのままヘッダーに表示
        setHeaderTitle(view?.title)
        setReloadButton(true)
    }

    /**
     * WebViewからJsメッセージを受け取った時の処理
     *
     * @param json JsonFormatでの文字列。
     *
     */
    @JavascriptInterface
    override fun postJsMessage(json: String) {
        // Both stay null unless decoding succeeds and the action matches; the check below depends
        // on that.
        var id: Int? = null
        var result: SendToJs? = null
        try {
            // If decoding fails or the action is unknown, result stays null and the message is
            // handed to the parent's handler.
            val cb = jsonFormat.decodeFromString<JsCallbackAny<CommonParam>>(json)

            id = cb.callbackId

            when(cb.callable.action) {
                getString(R.string.callback_action_request_list_load) -> {

                    // Only the first parameter is kept. If it is null, nothing is stored, but the
                    // sheet still closes with RESULT_OK.
                    cb.callable.params[0]?.let { param ->
                        // 受け取ったパラメータを結果用Bundleに保存
                        resultIntent.putString(
                            getString(R.string.callback_result_request_list_load),
                            Json.encodeToString(param)
                        )
                    }

                    // The sheet is dismissed here, before repostJson answers the page's callback.
                    sendResult(true)

                    result = SendToJs(true, "")
                }
            }
        } catch (e: Exception) {
        }


        if(id == null || result == null) {
            super.postJsMessage(json)
            return
        }

        // Answers the page's callback with success and an empty message.
        repostJson(id, result)
    }

    /**
     * Shared by postJsMessage and sendResult. The same Bundle is sent back as the RESULT_OK data.
     */
    var resultIntent: Bundle = Bundle()

    /**
     * 結果をセットしてモーダルを閉じる
     *
     * @param force [Boolean]
     */
    open fun sendResult(force: Boolean = false) {
        // 結果用Bundleをセット
        setResult(Activity.RESULT_OK, resultIntent)
        dismiss()
    }
}
