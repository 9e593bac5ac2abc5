/*
 * Shows a web page, or a given HTML string, in a bottom sheet and links that page's JavaScript to
 * the app's stored keys. onViewCreated builds the header, then sizes the sheet, then loads the web
 * view, which exposes this fragment to the page as "androidCallbackHandler". The page calls
 * postJsMessage with a JSON call; the call reads or writes SharedPreferences, and its answer goes
 * back through repostJson as a javascript: URL on the main thread. pageUrl is set at the first
 * load and on each page start, and it decides whether the page may use the bridge at all. Closing
 * and logout links report an outcome through setResult under FRAGMENT_RESULT_KEY.
 */
package jp.soltara.tixpluslib.ticket.web

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.setFragmentResult
import androidx.fragment.app.setFragmentResultListener
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.firebase.iid.FirebaseInstanceId
import jp.soltara.tixpluslib.JsCallback
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.SendToJs
import jp.soltara.tixpluslib.ticket.BaseBottomSheet
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json

/**
 * bottomSheetState is the state initBottomSheet gives the behaviour; by default the sheet opens
 * fully expanded.
 */
open class WebViewBottomSheet(
    private val bottomSheetState: Int = BottomSheetBehavior.STATE_EXPANDED
) : BaseBottomSheet() {

    @Suppress("ObjectPropertyName")
    private lateinit var mHeaderTitle: TextView

    @Suppress("ObjectPropertyName")
    private lateinit var mWebView: TixWebView

    @Suppress("ObjectPropertyName")
    lateinit var mProgressBar: ProgressBar

    private var reloadButton: ImageButton? = null

    /**
     * Set only by show() once reserveCreate() passes, so setResultListener has no effect on an
     * instance before it is shown.
     */
    private var isShowing: Boolean = false

    /**
     * ignoreUnknownKeys lets a page add extra fields to its call JSON without making
     * postJsMessage's decode fail.
     */
    val jsonFormat = Json {
        ignoreUnknownKeys = true
    }

    /**
     * JavascriptInterface methods run off the main thread, so every touch of a view, the web view
     * or the fragment result from that path is posted here.
     */
    private val mHandler = Handler(Looper.getMainLooper())

    /** The page the web view shows, for the bridge's thread (which may not ask the web view). */
    @Volatile
    var pageUrl: String? = null

    /** Notes each page the web view starts in pageUrl; the sheets' clients build on it. */
    open inner class SheetWebViewClient : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
            super.onPageStarted(view, url, favicon)
            pageUrl = url
        }
    }

    /**
     * Hides the progress bar when a page finishes and sends each navigation to
     * handleOverrideUrlLoading. A null request returns false, so the web view loads it itself. An
     * override that does not extend SheetWebViewClient stops pageUrl from following navigations.
     */
    open fun createWebViewClient(): WebViewClient {
        return object : SheetWebViewClient() {
            override fun onPageFinished(view: WebView, url: String?) {
                super.onPageFinished(view, url)
                handlePageFinished(view, url)
            }

            override fun shouldOverrideUrlLoading(
                view: WebView,
                request: WebResourceRequest?
            ): Boolean {
                return request?.let {
                    handleOverrideUrlLoading(it.url.toString())
                } ?: false
            }
        }
    }

    /**
     * When true, initHeaderItems leaves the title empty, so the page's set-title call supplies it.
     */
    open fun isVariableHeaderTitle(): Boolean = false

    open fun handlePageFinished(view: WebView?, url: String?) {
        mProgressBar.visibility = View.INVISIBLE
    }

    open fun handleOverrideUrlLoading(url: String): Boolean {
        return when {
            url.contains("tixsdkschme://evictWeb/") -> {
                webViewLogoutAction()
                true
            }
            url.contains(PATTERN_EXTERNAL_LINK_FLAG) || url.contains(
                PATTERN_EXTERNAL_LINK_FLAG2
            ) -> {
                startBrowser(url = url, onlyTransit = false)
                true
            }
            // Like the fallback, these let the web view load the page itself.
            url.contains("privilege") -> {
                false
            }
            url.contains("memocolle") -> {
                false
            }
            else -> {
                false
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_web_view_bottom_sheet,
            container,
            false
        )
    }

    /**
     * 1. getBottomSheetBehavior
     *
     * 2. initHeaderItems
     *
     * 3. initBottomSheet
     *
     * 4. initWebView
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The order matters. The header must exist before the page loads, because a set-title call
        // can arrive once the page is running. initBottomSheet uses the behaviour fetched just
        // before it.
        super.onViewCreated(view, savedInstanceState)
        val bottomSheetBehavior = getBottomSheetBehavior()
        initHeaderItems(view)
        initBottomSheet(view, bottomSheetBehavior)
        initWebView(view)
    }

    /**
     * initWebView.
     *
     * @note Webview のパラメータ設定.
     *
     * @param view: View.
     */
    private fun initWebView(view: View) {
        // web contents are open to a debugger in debuggable builds alone
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        // clearCache(true) also drops disk-cached files, so each opening fetches the page afresh.
        mWebView = view.findViewById(R.id.web_view)
        mWebView.clearCache(true)

        mWebView.webViewClient = createWebViewClient()

        mProgressBar = view.findViewById(R.id.progressBar)
        // This must run after mWebView is assigned and before the load, so the bridge is already
        // present on the first page.
        javaScriptEnabled()

        arguments?.let {
            val url = it.getString(ARG_URL).toString()
            // With isHTMLString, the ARG_URL value is markup loaded with no base URL. The progress
            // bar is not shown, and pageUrl is left to onPageStarted.
            if (it.getBoolean("isHTMLString", false)) {
                mWebView.loadDataWithBaseURL(null, url, "text/html", "UTF8", null)
            } else {
                mProgressBar.visibility = View.VISIBLE
                // pageUrl is set before loading, so a bridge call that arrives before
                // onPageStarted is checked against the requested URL rather than null.
                pageUrl = url
                mWebView.loadUrl(url)
            }
        }
    }

    /**
     * initBottomSheet.
     *
     * @note 外部から BottomSheet モーダルのパラメータを設定するためのメソッド.
     * 継承した先で値を変えることが出来る.
     * WebView の高さは window height からナビゲーションバーの高さを引いた値を設定する.
     *
     * @param view: View.
     * @param behavior: BottomSheetBehavior.
     */
    override fun initBottomSheet(view: View, behavior: BottomSheetBehavior<FrameLayout>?) {
        // The peek height is 80% of the window. For example, a 2000px window gives a peek of
        // 1600px.
        val windowHeight = util.getWindowHeight()
        behavior?.let {
            it.state = bottomSheetState
            it.halfExpandedRatio = 0.8F
            it.peekHeight = (windowHeight * it.halfExpandedRatio).toInt()
        }
        arguments?.let {
            val rootLayout = view.findViewById<ViewGroup>(R.id.web_view_root)
            val deviceSizeFlag = it.getInt("deviceSizeFlag", 0)

            // A deviceSizeFlag of 0, or an absent one, picks height_0; any other value picks
            // height_1. The root height is the window height minus that dimension in pixels,
            // truncated. For example, 2000 − 56.5 gives 1944.
            val dimensionId = if (deviceSizeFlag == 0) {
                R.dimen.ticket_navigation_bar_height_0
            } else {
                R.dimen.ticket_navigation_bar_height_1
            }

            val layoutParams = rootLayout.layoutParams
            layoutParams.height =
                windowHeight - resources.getDimension(dimensionId).toInt()
            rootLayout.layoutParams = layoutParams
        }
    }

    /**
     * initHeaderItems
     *
     * @param view: View.
     */
    private fun initHeaderItems(view: View) {
        val navigationMainLayout =
            view.findViewById<ConstraintLayout>(R.id.navigation_main_layout)

        navigationMainLayout.setBackgroundColor(util.getColorByResources(R.color.transparent_white_tix))

        val closeButton = view.findViewById<ImageButton>(R.id.close_button)
        closeButton.visibility = View.VISIBLE
        closeButton.setOnClickListener { onCloseButtonClick() }

        mHeaderTitle = view.findViewById(R.id.header_title)

        if (!isVariableHeaderTitle()) {
            mHeaderTitle.text = getDefaultHeaderTitle()
        }
    }

    /**
     * Sends a cancelled status with no extras, then closes the sheet.
     */
    open fun onCloseButtonClick() {
        setResult(Activity.RESULT_CANCELED, null)
        dismiss()
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun javaScriptEnabled() {
        mWebView.settings.javaScriptEnabled = true
        initializeJavascriptInterface()
    }
    @SuppressLint("JavascriptInterface")
    private fun initializeJavascriptInterface() {
        // Makes this fragment's @JavascriptInterface methods, such as postJsMessage, callable from
        // page script as androidCallbackHandler.
        mWebView.addJavascriptInterface(this, "androidCallbackHandler")
    }

    @JavascriptInterface
    open fun postJsMessage(json: String) {
        // a message that is no call (or has other than string params) gets no answer
        val callback = try {
            jsonFormat.decodeFromString<JsCallback>(json)
        } catch (e: Exception) {
            return
        }
        // the user's keys, session and token are for the ticket host's pages alone
        if (!util.isSdkHostPage(pageUrl)) {
            // A refused call still gets an answer, with a false success flag, so the page's
            // callback is not left waiting.
            return repostJson(callback.callbackId, SendToJs(false, ""))
        }
        // Each action yields one SendToJs. The two single setters always report success,
        // setAppKeys reports whether it stored anything, and an unknown action reports false.
        val data = when (callback.callable.action) {
            "setLoginSessionId" -> {
                setLoginSessionId(callback.callable.params.firstOrNull())
                SendToJs(true, "")
            }
            "setOemUserId" -> {
                setOemUserId(callback.callable.params.firstOrNull())
                SendToJs(true, "")
            }
            "setAppKeys" -> {
                SendToJs(setAppKeys(appKeys = callback.callable.params), "")
            }
            "getAppKeys" -> {
                getAppKeys()
            }
            "getAppAid" -> {
                getAppAid()
            }
            "getAppUid" -> {
                getAppUid()
            }
            "getDeviceToken" -> {
                getDeviceToken()
            }
            "getLanguageCode" -> {
                getLanguageCode()
            }
            // The action name comes from a string resource. The answer is sent at once, while the
            // title change waits for the main thread.
            getString(R.string.callback_action_set_page_title) -> {
                mHandler.post {
                    setHeaderTitle(callback.callable.params.firstOrNull())
                }
                SendToJs(true, "")
            }
            else -> {
                SendToJs(false, "")
            }
        }
        repostJson(callback.callbackId, data)
    }

    /**
     * All keys live in the one private "EmtgPreferences" file. requireActivity() throws if the
     * fragment is no longer attached.
     */
    private fun getPreferences(): SharedPreferences {
        return requireActivity().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
    }

    private fun setLoginSessionId(loginSessionId: String?) {
        val sharedPreferences = getPreferences()
        val editor = sharedPreferences.edit()
        // An empty params list gives null, and putString with null removes the key.
        editor.putString("emtg_login_session_id", loginSessionId)
        editor.apply()
    }

    private fun setOemUserId(oemUserId: String?) {
        val sharedPreferences = getPreferences()
        val editor = sharedPreferences.edit()
        editor.putString("emtg_oem_user_id", oemUserId)
        editor.apply()
    }

    @SuppressLint("CommitPrefEdits")
    fun setAppKeys(appKeys: List<String>): Boolean {
        val sharedPreferences = getPreferences()
        val editor = sharedPreferences.edit()
        // Fewer than five params stores nothing and returns false, and params past the fifth are
        // ignored. Index 3 overwrites the same key that setLoginSessionId writes.
        if (appKeys.size < 5) return false
        editor.putString("emtg_key_user_id", appKeys[0])
        editor.putString("emtg_project_code", appKeys[1])
        editor.putString("emtg_key_lang_code", appKeys[2])
        editor.putString("emtg_login_session_id", appKeys[3])
        editor.putString("emtg_key_terminal", appKeys[4])
        editor.apply()
        return true
    }

    private fun getAppKeys(): SendToJs {
        val userId = getPreferences().getString("emtg_key_user_id", null)
        val projectCode = getPreferences().getString("emtg_project_code", "")
        val languageCode = getPreferences().getString("emtg_key_lang_code", "")
        val terminal = getPreferences().getString("emtg_key_terminal", "")
        // Only the user id decides success; the other values default to "". For example, a missing
        // language code gives "u1,p1,,t1".
        return if (userId.isNullOrEmpty()) {
            SendToJs(false, "Get App Keys failed")
        } else {
            SendToJs(true, "$userId,$projectCode,$languageCode,$terminal")
        }
    }

    private fun getAppAid(): SendToJs {
        // With "-" as the default, a missing key answers success with "-".
        val appUserId = getPreferences().getString("APP-AID", "-")
        return if (appUserId == null) {
            SendToJs(false, "App Aid is null")
        } else {
            SendToJs(true, appUserId)
        }
    }

    private fun getAppUid(): SendToJs {
        val appUserUid = getPreferences().getString("APP-UID", "-")
        return if (appUserUid == null) {
            SendToJs(false, "App Uid is null")
        } else {
            SendToJs(true, appUserUid)
        }
    }

    /**
     * A stored token takes precedence. Otherwise the Firebase instance ID token is used, and a
     * null or empty one answers false.
     */
    private fun getDeviceToken(): SendToJs {
        val deviceToken = getPreferences().getString("emtg_device_token", "")
        return if (deviceToken.isNullOrEmpty()) {
            val token = FirebaseInstanceId.getInstance().token
            if (token.isNullOrEmpty()) {
                SendToJs(false, "Device token is null")
            } else {
                SendToJs(true, token)
            }
        } else {
            SendToJs(true, deviceToken)
        }
    }

    private fun getLanguageCode(): SendToJs {
        val languageCode = getPreferences().getString("emtg_key_lang_code", null)
        return if (languageCode.isNullOrEmpty()) {
            SendToJs(false, "Language code is null")
        } else {
            SendToJs(true, languageCode)
        }
    }

    fun setHeaderTitle(title: String?) {
        // A page that sends its own URL as the title, or sends no title, gets the title from the
        // arguments instead.
        mHeaderTitle.text = if (mWebView.url == title) {
            getDefaultHeaderTitle()
        } else {
            title ?: getDefaultHeaderTitle()
        }
    }

    private fun getDefaultHeaderTitle(): String = arguments?.getString(ARG_HEADER_TITLE) ?: ""

    /**
     * The result is encoded as JSON and passed with callbackId to the page's
     * receiveResultFromCallbackHandlerPostMessage, which matches the answer to its call.
     */
    fun repostJson(callbackId: Int, sendToJs: SendToJs) {
        val dataToString = Json.encodeToString(SendToJs.serializer(), sendToJs)
        // Escape for embedding in a single-quoted JavaScript string literal
        val escaped = dataToString.replace("\\", "\\\\").replace("'", "\\'")
        mHandler.post {
            mWebView.loadUrl(
                "javascript:receiveResultFromCallbackHandlerPostMessage('$callbackId','$escaped');"
            )
        }
    }

    private fun webViewLogoutAction() {
        setResult(Activity.RESULT_OK, bundleOf(RESULT_ARG_LOGOUT to true))
        dismiss()
    }

    /**
     * @param url
     * @param onlyTransit: true の場合はブラウザを起動しない
     */
    private fun startBrowser(
        url: String,
        onlyTransit: Boolean = false
    ) {
        // An empty URL is ignored, and onlyTransit true skips launching the browser.
        if (url.isEmpty()) return

        if (!onlyTransit) startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    /**
     * Subclasses call this with their view. Until they do, reloadButton stays null and
     * setReloadButton does nothing.
     */
    fun initReloadButton(view: View) {
        reloadButton = view.findViewById(R.id.reload_button)
        reloadButton?.setOnClickListener {
            setReloadButton(false)
            mWebView.clearCache(true)
            mWebView.reload()
        }
    }

    fun setReloadButton(visible: Boolean) {
        reloadButton?.visibility = if (visible) {
            View.VISIBLE
        } else {
            View.INVISIBLE
        }
    }

    /**
     * Builds the arguments that initWebView and getDefaultHeaderTitle read. The caller must set
     * the bundle as this fragment's arguments.
     */
    fun getDefaultArguments(url: String, title: String): Bundle {
        return bundleOf(ARG_URL to url, ARG_HEADER_TITLE to title)
    }

    fun setResultListener(listener: (String, Bundle) -> Unit) {
        if (!isShowing) return
        setFragmentResultListener(FRAGMENT_RESULT_KEY, listener)
    }

    fun setResult(status: Int, extras: Bundle?) {
        // The status goes under "result", and the extras are merged over it. A "result" key in the
        // extras would replace the status.
        val resultBundle = bundleOf(RESULT_ARG_STATUS to status).apply {
            extras?.let { putAll(it) }
        }
        // Runs on a later pass of the main loop, after the callers here have already called
        // dismiss().
        mHandler.post {
            setFragmentResult(FRAGMENT_RESULT_KEY, resultBundle)
        }
    }

    override fun show(manager: FragmentManager) {
        // If reserveCreate() returns false, nothing is shown and isShowing stays false.
        if (!reserveCreate()) return
        isShowing = true
        show(manager, TAG)
    }

    companion object {
        const val ARG_URL = "url"
        const val ARG_HEADER_TITLE = "headerTitle"

        const val TAG = "ModalBottomSheet"

        /**
         * If either substring appears in a navigated URL, that URL is opened in the external
         * browser.
         */
        const val PATTERN_EXTERNAL_LINK_FLAG = "_nb_=1"
        const val PATTERN_EXTERNAL_LINK_FLAG2 = "_normalbrowse_=1"

        /**
         * The key under which setResult publishes and setResultListener listens.
         */
        const val FRAGMENT_RESULT_KEY = "webViewModal"

        const val RESULT_ARG_STATUS = "result"

        const val RESULT_ARG_LOGOUT = "web_view_logout"
    }
}
