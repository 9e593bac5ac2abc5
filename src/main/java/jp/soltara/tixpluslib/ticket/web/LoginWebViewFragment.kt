/*
 * Hosts a web view and exposes this fragment to the page's script as androidCallbackHandler.
 * onCreateView picks the start page through pageUrl, and the client keeps shownUrl current and
 * hides the progress and refresh indicators when a page finishes. Script calls arrive in
 * postJsMessage on the bridge's thread. It writes the named values into preferences only when
 * util.isSdkHostPage accepts shownUrl, then answers the script's callback on the main thread.
 * showTicketList also posts onLoginFinished, which notifies the plugin and replaces this fragment
 * with the ticket list.
 */
package jp.soltara.tixpluslib.ticket.web

import android.annotation.SuppressLint
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import androidx.core.content.edit
import androidx.core.os.bundleOf
import androidx.fragment.app.commit
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import jp.soltara.tixpluslib.JsCallback
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.SendToJs
import jp.soltara.tixpluslib.api.TpSDKUserAgent
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.helper.SoltaraHelperPlugin
import jp.soltara.tixpluslib.ticket.BaseFragment
import jp.soltara.tixpluslib.ticket.list.TicketListParentFragment
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * The ticket site's login page. Its script stores the user's keys through
 * androidCallbackHandler.postJsMessage (setAppKeys, setLoginSessionId, setOemUserId, smsFinish) and
 * ends with showTicketList, which tells the app (loginFinish) and shows the ticket list here.
 */
class LoginWebViewFragment : BaseFragment() {

    private lateinit var webView: TixWebView
    /**
     * ignoreUnknownKeys lets a message with extra fields still decode.
     */
    private val jsonFormat = Json { ignoreUnknownKeys = true }
    /**
     * A main-thread handler, because the bridge method runs off the main thread while web view
     * calls and fragment transactions belong on it.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * The argument as given: an http(s) page, a scheme URL, or empty when there is no argument.
     */
    private var url = ""

    /** The page the web view shows, for the bridge's thread (which may not ask the web view). */
    @Volatile
    private var shownUrl: String? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        val view = inflater.inflate(R.layout.fragment_tix_webview, container, false)
        val progress = view.findViewById<ProgressBar>(R.id.tix_webview_progress)
        val swiper = view.findViewById<SwipeRefreshLayout>(R.id.swiper_for_webview)
        url = arguments?.getString("url") ?: ""
        webView = view.findViewById(R.id.tix_web_view)
        webView.settings.javaScriptEnabled = true
        webView.settings.userAgentString = TpSDKUserAgent.shared(requireContext())
        // This exposes the fragment's @JavascriptInterface methods to the script of whatever page
        // is loaded.
        webView.addJavascriptInterface(this, "androidCallbackHandler")
        webView.webViewClient = object : WebViewClient() {
            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Updated at the start of each load, so postJsMessage checks the page being loaded
                // now rather than the first url.
                shownUrl = url
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                progress.visibility = View.GONE
                swiper.isRefreshing = false
                // pageLoaded is called after every finished load, reloads included, whenever an
                // onLoadInterface is set.
                SoltaraHelper.onLoadInterface?.pageLoaded()
            }
        }
        swiper.setOnRefreshListener { webView.reload() }
        // shownUrl is set before loading, so a message arriving before the first onPageStarted is
        // checked against the requested page.
        webView.loadUrl(pageUrl().also { shownUrl = it })
        return view
    }

    /** An http(s) url itself, the page a scheme URL's ?url= names, else the site's login page. */
    private fun pageUrl(): String {
        // startsWith("http") accepts both http and https addresses, which load as given. A scheme
        // URL whose url query parameter names a page loads that page instead.
        if (url.startsWith("http")) return url
        Uri.parse(url).getQueryParameter("url")?.let { return it }
        // The fallback is built as host + "/web/login/" + project code + "?lang_code=" + language
        // from stored preferences; a missing key adds an empty piece.
        val p = util.preferences
        return p.getString(SoltaraHelperPlugin.EMTG_KEY_SDK_HOST, "") + "/web/login/" +
            p.getString(SoltaraHelperPlugin.EMTG_PROJECT_CODE, "") + "?lang_code=" +
            p.getString(SoltaraHelperPlugin.EMTG_KEY_LANG_CODE, "")
    }

    @JavascriptInterface
    fun postJsMessage(json: String) {
        // Malformed JSON returns with no reply, so that script callback is never answered.
        val callback = try {
            jsonFormat.decodeFromString<JsCallback>(json)
        } catch (e: Exception) {
            return
        }
        val params = callback.callable.params
        // the user's keys and session come from the ticket host's pages alone
        var done = util.isSdkHostPage(shownUrl)
        if (done) util.preferences.edit {
            when (callback.callable.action) {
                "setAppKeys" -> if (params.size < 5) done = false else {
                    putString(SoltaraHelperPlugin.EMTG_KEY_USER_ID, params[0])
                    putString(SoltaraHelperPlugin.EMTG_PROJECT_CODE, params[1])
                    putString(SoltaraHelperPlugin.EMTG_KEY_LANG_CODE, params[2])
                    putString(SoltaraHelperPlugin.EMTG_LOGIN_SESSION_ID, params[3])
                    putString(SoltaraHelperPlugin.EMTG_KEY_TERMINAL, params[4])
                }
                "setLoginSessionId" -> putString(SoltaraHelperPlugin.EMTG_LOGIN_SESSION_ID, params.firstOrNull())
                "setOemUserId" -> {
                    putString(SoltaraHelperPlugin.EMTG_OEM_USER_ID, params.firstOrNull())
                    // The id is also kept in memory on SoltaraHelper, so it can be read without
                    // preferences.
                    SoltaraHelper.oemUserId = params.firstOrNull()
                }
                "smsFinish" -> putString(SoltaraHelperPlugin.CALLBACK_KEY_SMS_FINISH, params.firstOrNull() ?: "true")
                "showTicketList" -> {
                    putString(SoltaraHelperPlugin.IS_SHOW_TICKET_LIST, "true")
                    // Posted to the main thread because onLoginFinished commits a fragment
                    // transaction.
                    handler.post { onLoginFinished() }
                }
                else -> done = false
            }
        }
        // The reply is JSON escaped for a single-quoted script string, with each ' becoming \';
        // e.g. SendToJs(true, "") is sent as its JSON text with no quotes to escape.
        val answer = Json.encodeToString(SendToJs.serializer(), SendToJs(done, "")).replace("'", "\\'")
        handler.post {
            // The reply goes to the page's receive function with the script's own callbackId, so
            // the page can pair it with its call.
            webView.loadUrl("javascript:receiveResultFromCallbackHandlerPostMessage('${callback.callbackId}','$answer');")
        }
    }

    private fun onLoginFinished() {
        SoltaraHelper.pluginInterface?.onPluginResult("myapp:///ticketsdk/loginFinish")
        // The plugin is told first. The swap happens only while the fragment is still attached and
        // sits in ticket_replace_base_fragment; otherwise nothing else changes.
        if (!isAdded || id != R.id.ticket_replace_base_fragment) return
        parentFragmentManager.commit {
            replace(id, TicketListParentFragment().also {
                // An http url passes an empty scheme, while a scheme URL is passed on as it is;
                // ticketTab is always true.
                it.arguments = bundleOf("scheme" to if (url.startsWith("http")) "" else url, "ticketTab" to true)
            })
        }
    }
}
