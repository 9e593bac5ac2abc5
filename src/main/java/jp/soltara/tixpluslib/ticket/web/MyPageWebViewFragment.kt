/*
 * Shows a member page in a web view and chooses, after a background entry-time check, what that
 * page loads. onCreateView resolves launchUrl, builds request headers from shared preferences and
 * the device ID, wires the view and client, then starts checkEntTimeTask. That task's result is
 * saved under KEY_check_enttime and decides the load: the remote page, the bundled local menu page
 * built from cached menu JSON, or a previously stored URL. When a page finishes while a user ID is
 * set and the saved result is not "true", the client writes the cached menu JSON into the page
 * through a series of evaluated scripts. That JSON includes an AES-encrypted QR payload. State
 * moves through the "EmtgPreferences" file and SoltaraHelper's static fields, so the check, the
 * page loads and the menu injection must keep this order.
 */
package jp.soltara.tixpluslib.ticket.web

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.provider.Settings
import android.text.TextUtils
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.HttpAuthHandler
import android.webkit.ValueCallback
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout

import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.TpSDKUserAgent
import jp.soltara.tixpluslib.api.service.CheckEntTimeApi
import jp.soltara.tixpluslib.helper.TimeoutTimerThread
import jp.soltara.tixpluslib.helper.SoltaraHelper
import jp.soltara.tixpluslib.helper.SoltaraMyPageAPIHelper
import jp.soltara.tixpluslib.ticket.BaseFragment

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * The lateinit views are assigned only in onCreateView, so any method that touches mWebView,
 * mProgressBar or mSwipeRefreshLayout before that throws UninitializedPropertyAccessException.
 */
class MyPageWebViewFragment : BaseFragment() {
    companion object {
        const val TAG = "mypage"

        init {
           // Runs once when the class is first used, so the native library is loaded before
           // kStringFromJni or iStringFromJni can be called.
           System.loadLibrary("tixpluslib-jni-lib")
        }
    }

    private val PATTERN_EXTERNAL_LINK_FLAG = "_nb_=1"
    private val PATTERN_EXTERNAL_LINK_FLAG2 = "_normalbrowse_=1"
    /**
     * Sent with every loadUrl call in this class; onCreateView fills it, adding each entry only
     * when its stored value is non-empty.
     */
    private val headers = HashMap<String, String>()
    lateinit var mWebView: TixWebView
    lateinit var mSwipeRefreshLayout: SwipeRefreshLayout
    lateinit var mProgressBar: ProgressBar
    // メニューコンテンツ
    private var menuCacheData: String? = null
    /**
     * Replaced in onCreateView by the "url" argument or by a URL derived from preferences, and
     * also passed to the menu API helper.
     */
    var launchUrl : String =""
    // check_enttime 結果
    var receivedMessage: String? = null
    var loginSessionId: String? = null
    /**
     * Rebuilt in onDestroyView after cancelling, so a view created again can still launch the
     * check and the menu refresh.
     */
    var scope = CoroutineScope(Dispatchers.IO)

    /**
     * Last URL that finished loading, used so pageLoaded fires only when a different URL finishes.
     */
    private var prevUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    //QRコード作成
    private fun makeLocalQR(): String {
        // The key and IV bytes come from native code; AES needs a 16, 24 or 32 byte key and CBC a
        // 16 byte IV, otherwise cipher.init throws and the catch below leaves an empty result.
        val kString = kStringFromJni()
        val iString = iStringFromJni()

        val iv = IvParameterSpec(iString.toByteArray(Charsets.UTF_8))
        val oemDecodeStr = SoltaraHelper.oemUserId

        // An empty return means "no QR": menuReplaceForAPI then leaves out the hasQR class, the QR
        // placeholder and the payment link.
        if(oemDecodeStr.isNullOrEmpty()) return ""
        // Splits the stored ID on "|" and drops trailing empty parts, so "JP|12345|" gives
        // ["JP","12345"]. At least two parts are needed; with one, index 1 throws outside the try,
        // and the exception reaches the caller.
        val idDecodeStr = oemDecodeStr.split("|").dropLastWhile { it.isEmpty() }.toTypedArray()

        // Puts the second part first and the first part last around the current time, e.g.
        // "JP|12345" becomes "|12345|<yyyyMMddHHmmss>|JP".
        val decodeStrJoin = "|${idDecodeStr[1]}|${getNowDate()}|${idDecodeStr[0]}"
        var encodeStr = ""

        try {
            // AES キーの設定
            val key = SecretKeySpec(kString.toByteArray(Charsets.UTF_8), "AES")
            // AES暗号化
            val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
            cipher.init(Cipher.ENCRYPT_MODE, key, iv)
            val encryptedData = cipher.doFinal(decodeStrJoin.toByteArray(Charsets.UTF_8))
            // Base64エンコード
            val base64Encoded = Base64.encodeToString(encryptedData, Base64.DEFAULT)

            encodeStr = toUrlsafe(base64Encoded)

        } catch (e: Exception) {
        }

        // Returns "" when any step of the encryption threw.
        return encodeStr.replace("\n", "");
    }

    //base64文字のエンコード
    private fun toUrlsafe(encodedStr: String): String {
        // Maps the three Base64 characters that are unsafe in URLs, so "ab+/==" becomes "ab-_..".
        return encodedStr.replace("+", "-").replace("/", "_")
            .replace("=", ".")
    }

    // 日付取得
    fun getNowDate(): String {
        // Gives a 14-digit timestamp in the device's default time zone; the locale only fixes how
        // the digits and calendar are written.
        val sdf = SimpleDateFormat("yyyyMMddHHmmss", Locale.JAPAN)
        return sdf.format(Date(System.currentTimeMillis()))
    }

    // check_enttime をチェックするタスク
    private suspend fun checkEntTimeTask() {
        try {
            // Waits 800 ms on the IO thread before the request is made.
            Thread.sleep(800)
            val receivedMessage = checkEntTime()
            // The result is handled on the main thread because checkEntTimeResult loads pages into
            // the web view.
            withContext(Dispatchers.Main) {
                checkEntTimeResult(receivedMessage)
            }
        } catch (e: Exception) {
        }
    }

    suspend fun checkEntTime(): String {
        // Stays "error-false" when the project code is missing or empty, or when any step below
        // throws.
        var checkResult = "error-false"
        try {
            val timestamp = System.currentTimeMillis()
            var country = ""
            if (SoltaraHelper.oemUserId != null && SoltaraHelper.oemUserId!!.isNotEmpty()) {
                // Country is the text before the first "|" of the stored ID; with no "|", indexOf
                // gives -1, substring throws, and the result stays "error-false".
                country = SoltaraHelper.oemUserId!!.substring(0, SoltaraHelper.oemUserId!!.indexOf("|"))
            }
            val pref = this.requireContext().getSharedPreferences(
                "EmtgPreferences",
                Context.MODE_PRIVATE
            )
            val projectCode = pref.getString(
                "emtg_project_code", ""
            )
            val userID = pref.getString(
                "emtg_key_user_id", ""
            ) ?: ""
            // The launch URL is published as the shared defineKey before the request, which
            // receives it as an argument.
            SoltaraHelper.defineKey = launchUrl
            if (projectCode != null) {
                if (projectCode.isNotEmpty()) {
                    checkResult = withContext(Dispatchers.IO) {
                        // The API's boolean becomes the string "true" or "false", so this method
                        // only ever returns "true", "false" or "error-false".
                        val ok = CheckEntTimeApi().getCheckEntTimeResponse(projectCode,timestamp,country,userID,SoltaraHelper.defineKey,false,null)
                        if(ok) "true" else "false"
                    }
                }
            }
        } catch (e: Exception) {
        }
        return checkResult
    }

    /**
     * checkEntTimeの結果を保存する
     *
     * @param result 文字列
     */
    fun checkEntTimeResult(result: String) {

        receivedMessage = result

        // Being offline overrides whatever the check returned, sending the flow into the
        // cached-menu branch.
        if (!isOnline()) {
            receivedMessage = "error-false"
        }
        // SharedPreferences
        val pref = requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
        val editor = pref.edit()

        // Saved so onPageFinished can later decide whether to inject the menu into the finished
        // page.
        editor.putString("KEY_check_enttime", receivedMessage)
        editor.apply()

        SoltaraHelper.defineKey = launchUrl
        // "true" loads the remote page, refreshing the menu cache in the background when a user ID
        // exists. "false" shows the local menu from cache and then refreshes it, or refreshes
        // first when nothing is cached. "error-false" shows the local menu only when a cache
        // exists.
        if (receivedMessage == "true") {

            if (SoltaraHelper.oemUserId != null) {
                get_set_Server_New_menuAPI()
            }

            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)

            mWebView.loadUrl(launchUrl, headers)
        } else if (receivedMessage == "false") {
            // The cache is read before branching so the local page is loaded only when there is
            // content to inject into it.
            menuCacheData = get_menuAPI()
            if (menuCacheData != null) {
                menu_localLoad()
                get_set_Server_New_menuAPI()
            } else {
                // the menu reply fills the cache: the local menu loads once it has come
                get_set_Server_New_menuAPI { menu_localLoad() }
            }
        } else if (receivedMessage == "error-false") {
            menuCacheData = get_menuAPI()
            // With no cached menu nothing is loaded here, and the web view keeps whatever it
            // already shows.
            if (menuCacheData != null) {
                menu_localLoad()
            }
        } else {
            // checkEntTime never yields other strings, so this branch runs only for values passed
            // in by other callers. It loads the URL stored under the launchUrl key and falls back
            // to launchUrl when that is missing or empty.
            var url: String? = pref.getString(SoltaraHelper.defineKey, "")
            if (url == null || url == "") {
                url = launchUrl
            }
            mWebView.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT)
            mWebView.loadUrl(url, headers)
        }
    }

    fun menu_localLoad() {
        // The bundled page named by this resource is the template that menuReplaceForAPI fills
        // once the page has finished loading.
        mWebView.loadUrl(resources.getString(R.string.local_menu_page), headers)
    }

    // JS評価のコールバック処理
    private fun evaluateJavascript(script: String) {
        // Every script run through this method gets this callback, not only the outerHTML read. It
        // receives the script's result as a JSON-encoded string and checks it for page markers to
        // detect login state.
        val callback = ValueCallback<String> { value ->
            val pref =
                requireContext().getSharedPreferences(
                    "EmtgPreferences",
                    Context.MODE_PRIVATE
                )
            if (value != null) {
                val editor = pref.edit()
                // A login form ("lgn-input") with none of the ticket, menu or app-info markers
                // counts as signed out, so every stored ID, cache and cached URL is cleared.
                if (!value.contains("smsFinish") && !value.contains("ticket") &&
                    !value.contains("menu--main") && !value.contains("/app_info/") &&
                    value.contains("lgn-input")
                ) {
                    // Clearing the shared ID also stops onPageFinished from injecting the menu on
                    // later loads.
                    SoltaraHelper.oemUserId = null
                    loginSessionId = null
                    set_smsFinish("false")
                    // SharedPreferences treats a null putString as removal of the key.
                    editor.putString("emtg_login_session_id", null)
                    editor.putString("emtg_oem_user_id", null)
                    editor.putString("emtg_key_menu_cache", null)
                    editor.putString("EMTG_TicketCachedUrl", "")
                    editor.putString("EMTG_MenuCachedUrl", "")
                    // Setting "true" makes onPageFinished skip menu injection until the next check
                    // stores another value.
                    editor.putString("KEY_check_enttime", "true")

                } else if (!value.contains("smsFinish") && value.contains("myticket-block") &&
                    !value.contains("menu--main") &&
                    !value.contains("/app_info/") &&
                    !value.contains("lgn-input")
                ) {
                    // A ticket block without the login form marks SMS verification as finished.
                    set_smsFinish("true")
                }
                editor.apply()
            }
        }
        evaluateJavascriptCallBack(script, callback)
    }

    private fun menuReplaceForAPI() {
        // Does nothing when no menu JSON has been cached.
        val propertyRaw = get_menuAPI() ?: return
        try {
            // The JSON must carry metaContent, logo-url, mypage-sp-service, mypage-sp-cmn,
            // titleContent, user_info, area--panel, blockCard-Key and object_list. A missing key
            // throws into the catch at the end, and scripts already sent stay applied.
            val obMap = JSONObject(propertyRaw)
            // メタタグのcontentを置き換え (values go into the scripts as quoted strings, into markup encoded)
            evaluateJavascript("document.getElementById('metaContent').content=" + JSONObject.quote(obMap.getString("metaContent")) + ";")

            // An empty logo-url removes the logo element instead of setting its src.
            evaluateJavascript(if (obMap.getString("logo-url") != "") "document.getElementById('logo-src').src=" + JSONObject.quote(obMap.getString(
                "logo-url"
            )) + ";" else "\$('.logo-url').remove();"
            )
            val spService = obMap.getString("mypage-sp-service")
            // When the check failed, both stylesheets point at copies bundled under ./assets
            // instead of the URLs in the JSON.
            evaluateJavascript(
                if (receivedMessage == "error-false") "document.getElementById('mypage-sp-service').href='./assets/css/aopmypage/mypage-sp-service.css';" else "document.getElementById('mypage-sp-service').href=" + JSONObject.quote(spService) + ";"
            )
            val spCmn = obMap.getString("mypage-sp-cmn")
            evaluateJavascript(
                if (receivedMessage == "error-false") "document.getElementById('mypage-sp-cmn').href='./assets/css/aopmypage/fanclub-sp-cmn.css';" else "document.getElementById('mypage-sp-cmn').href=" + JSONObject.quote(spCmn) + ";"
            )
            evaluateJavascript("document.title=" + JSONObject.quote(obMap.getString("titleContent")) + ";")

            // ユーザー情報
            val userInfo = obMap["user_info"] as JSONObject
            val status = TextUtils.htmlEncode(userInfo.getString("status"))
            val userName = TextUtils.htmlEncode(userInfo.getString("user_name"))
            val emtgId = TextUtils.htmlEncode(userInfo.getString("emtgid"))
            val qrcode = makeLocalQR()
            val paymentUrl = TextUtils.htmlEncode(userInfo.getString("emtgpay_url"))
            // The encoded status becomes part of a class name, e.g. status "gold" with a QR gives
            // class "area--user-status status--gold hasQR".
            var userInfoData = "<div class=\"area--user-status status--$status"
            userInfoData += if (qrcode == "") {
                "\">"
            } else {
                " hasQR\">"
            }
            userInfoData += "<p class=\"name\">$userName"
            userInfoData += "<span>$emtgId</span></p>"
            if (qrcode != "") {
                userInfoData += "<p class=\"ph--qr\" id=\"qrcode\"></p>"
                userInfoData += "<p class=\"btn--pay\"><a class=\"btn--chevron btn--sub\" href=\""
                userInfoData += "$paymentUrl\" >Plus-PAY</a></p>"
            }
            evaluateJavascript("document.getElementById('user_info').innerHTML=" + JSONObject.quote(userInfoData) + ";")


            // QRコード作成部分
            if (qrcode != "") evaluateJavascript("\$('#qrcode').qrcode({width:168,height:168,text:\"$qrcode\"});")

            // Plus-チケットメニューの部分を設定
            val areaPanel = obMap.getJSONArray("area--panel")
            // Each flag records whether any panel entry supplied that item; items never supplied
            // are removed after the loop.
            var alarmFlag = 0
            var tradeFlag = 0
            var arFlag = 0
            var panelCount = 0
            // panelCount ends equal to the array length, so an empty array removes the whole panel
            // area.
            for (i in 0 until areaPanel.length()) {
                panelCount++
                val panelMap = areaPanel.getJSONObject(i)
                if (panelMap.has("alarm-label")) {
                    alarmFlag = 1
                    // Labels are HTML-encoded because they go into innerHTML; URLs only go into
                    // href. An entry with a label but no URL throws and ends the injection.
                    evaluateJavascript("document.getElementById('alarm-label').innerHTML=" + JSONObject.quote(TextUtils.htmlEncode(panelMap.getString("alarm-label"))) + ";")
                    evaluateJavascript("document.getElementById('alarm-url').href=" + JSONObject.quote(panelMap.getString("alarm-url")) + ";")
                }
                if (panelMap.has("trade-label")) {
                    tradeFlag = 1
                    evaluateJavascript("document.getElementById('trade-label').innerHTML=" + JSONObject.quote(TextUtils.htmlEncode(panelMap.getString("trade-label"))) + ";")
                    evaluateJavascript("document.getElementById('trade-url').href=" + JSONObject.quote(panelMap.getString("trade-url")) + ";")
                }
                if (panelMap.has("ar-label")) {
                    arFlag = 1
                    evaluateJavascript("document.getElementById('ar-label').innerHTML=" + JSONObject.quote(TextUtils.htmlEncode(panelMap.getString("ar-label"))) + ";")
                    evaluateJavascript("document.getElementById('ar-url').href=" + JSONObject.quote(panelMap.getString("ar-url")) + ";")
                }
            }
            if (alarmFlag == 0) evaluateJavascript("\$('.alarm-li').remove();")
            if (tradeFlag == 0) evaluateJavascript("\$('.trade-li').remove();")
            if (arFlag == 0) evaluateJavascript("\$('.ar-li').remove();")
            if (panelCount <= 0) {
                evaluateJavascript("\$('.area--panel').remove();")
            }

            // blockCard-Key 領域
            val blockCardKey = obMap.getJSONArray("blockCard-Key")
            var keyFlag = 0
            var html = ""
            var fcLogoTagId = ""
            var pathdValue = ""
            // keyFlag counts entries, fcLogo and pathd keep the last value seen, and a dt/dd row
            // is added only when an entry has both label and data. Example:
            // [{label:"No",data:"1"},{fcLogo:"0 0 10 10",pathd:"M0"}] gives
            // "<dt>No</dt><dd>1</dd>" and viewBox "0 0 10 10".
            for (i in 0 until blockCardKey.length()) {
                keyFlag++
                val keyMap = blockCardKey.getJSONObject(i)
                if (keyMap.has("fcLogo")) fcLogoTagId = keyMap.getString("fcLogo")
                if (keyMap.has("pathd")) pathdValue = keyMap.getString("pathd")
                val label = if (keyMap.has("label")) TextUtils.htmlEncode(keyMap.getString("label")) else null
                val data = if (keyMap.has("data")) TextUtils.htmlEncode(keyMap.getString("data")) else null
                if (label != null && data != null) {
                    html += "<dt>" + label + "</dt>" +
                            "<dd>" + data + "</dd>"
                }
            }

            // メニュー部分の作成
            if (keyFlag > 0) {
                evaluateJavascript("document.getElementById('labelData').innerHTML=" + JSONObject.quote(html) + ";")

                // 画像ならimgタグ／SVGならシンボルタグとパス
                if (fcLogoTagId.contains("http")) {
                    evaluateJavascript("\$('.svg-fcLogo').remove();")
                    evaluateJavascript("\$('.fcLogoData').remove();")
                    evaluateJavascript("\$('.fcLogoData').remove();")
                    evaluateJavascript("document.getElementById('img-fcLogo').src=" + JSONObject.quote(fcLogoTagId) + ";")
                } else {
                    evaluateJavascript("\$('.img-fcLogo').remove();")
                    html = "<symbol id=\"fcLogo\" " +
                            "viewBox=\"" + TextUtils.htmlEncode(fcLogoTagId) +
                            "\">" +
                            "<path d=\"" + TextUtils.htmlEncode(pathdValue) + "\"/>" +
                            "</symbol>"
                }
                // Writes whatever html holds at this point: the symbol markup in the SVG branch,
                // the label rows otherwise.
                evaluateJavascript("document.getElementById('fcLogoData').innerHTML=" + JSONObject.quote(html) + ";")
            } else {
                evaluateJavascript("\$('.blockCard-Key').remove();")
            }

            // リンクの表示画面領域
            var htmlText = ""
            val objectList = obMap.getJSONArray("object_list")
            var menuFlag = 0
            var menuCount = 0
            // An entry with object_list_name closes any open list and starts a titled one; an
            // entry whose url is "" becomes a plain row with a status; other entries become links.
            // Example: [{object_list_name:"A"},{label:"L",data:"D",url:"/x"}] gives "<p
            // class=\"tit--menu\">A</p><ul class=\"list--menu\"><li><a
            // href=\"/x\">L:D</a></li></ul>".
            for (i in 0 until objectList.length()) {
                menuCount++
                val objectMap = objectList.getJSONObject(i)
                val objName = if (objectMap.has("object_list_name")) TextUtils.htmlEncode(objectMap.getString("object_list_name")) else null
                var label = if (objectMap.has("label")) TextUtils.htmlEncode(objectMap.getString("label")) else null
                val data = if (objectMap.has("data")) TextUtils.htmlEncode(objectMap.getString("data")) else null
                val url = if (objectMap.has("url")) TextUtils.htmlEncode(objectMap.getString("url")) else null
                if (objName != null) {
                    if (menuCount > 0 && menuFlag != 0) htmlText += "</ul>"
                    htmlText += "<p class=\"tit--menu\">" + objName + "</p>"
                    htmlText += "<ul class=\"list--menu\">"
                    menuFlag = 1
                } else if (url == "") {
                    htmlText += "<li><span>" + label + "<i class=\"menu__status\">" + data + "</i></span></li>"
                } else {
                    // Empty data shows the label alone as the link text.
                    val tagData = if (data != "") "$label:$data" else label
                    htmlText += "<li><a href=\"" + url + "\">" + tagData + "</a></li>"
                }
            }
            // Closes the last list opened in the loop.
            htmlText += "</ul>"
            evaluateJavascript("document.getElementById('object_list').innerHTML=" + JSONObject.quote(htmlText) + ";")
        } catch (e: java.lang.Exception) {
        }
    }

    // local及びAPIメニューの保存
    private fun set_menuAPI(menuContent: String?) {
        // Null or empty content is ignored, so the previous cache stays in place.
        if (menuContent != null && !menuContent.isEmpty()) {
            val pref =
                requireContext().getSharedPreferences(
                    "EmtgPreferences",
                    Context.MODE_PRIVATE
                )
            val editor = pref.edit()
            editor.putString("emtg_key_menu_cache", menuContent)
            editor.apply()
        }
    }

    private fun set_smsFinish(key: String?) {
        val pref = requireContext().getSharedPreferences(
            "EmtgPreferences", Context.MODE_PRIVATE
        )
        val editor = pref.edit()
        // Stores the strings "true" or "false" under smsFinish, as written by the login-state
        // callback.
        editor.putString("smsFinish", key)
        editor.apply()
    }

    /**
     * loaded runs on the main thread after the helper's task returns. It never runs once
     * onDestroyView has cancelled the scope.
     */
    fun get_set_Server_New_menuAPI(loaded: () -> Unit = {}) {
        scope.launch{
            val soltaraMyPageAPIHelper =
                SoltaraMyPageAPIHelper(
                    context,
                    launchUrl
                )
            soltaraMyPageAPIHelper.myPageAPITask()
            withContext(Dispatchers.Main) { loaded() }
        }
    }

    /**
     * Returns null when no menu was ever stored or the login-state callback removed it.
     */
    fun get_menuAPI(): String? {
        val pref =
            requireContext().getSharedPreferences(
                "EmtgPreferences",
                Context.MODE_PRIVATE
            )
        return pref.getString("emtg_key_menu_cache", null)
    }

    fun evaluateJavascriptCallBack(
        script: String?,
        callback: ValueCallback<String>?
    ) {
        // A null script is skipped, and then the callback is never invoked.
        script?.let {
            mWebView.evaluateJavascript(
                it,
                callback
            )
        }
    }
    private external fun kStringFromJni(): String
    private external fun iStringFromJni(): String

    @SuppressLint("HardwareIds")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        // web contents are open to a debugger in debuggable builds alone
        WebView.setWebContentsDebuggingEnabled((requireContext().applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        val view = inflater.inflate(R.layout.fragment_tix_webview, container, false)
        mWebView = view.findViewById(R.id.tix_web_view)
        mProgressBar = view.findViewById(R.id.tix_webview_progress)
        mSwipeRefreshLayout = view.findViewById(R.id.swiper_for_webview)
        // Pull-to-refresh reloads the current page; onPageFinished clears the spinner.
        mSwipeRefreshLayout.setOnRefreshListener { mWebView.reload() }
        // Refresh is enabled only while the page is scrolled to the top, so scrolling up inside
        // the page does not start a reload.
        mSwipeRefreshLayout.viewTreeObserver.addOnScrollChangedListener {
            mSwipeRefreshLayout.isEnabled = mWebView.scrollY == 0
        }
        mWebView.settings.javaScriptEnabled = true

        // A missing argument becomes the string "null", which fails the http test below and falls
        // through to the derived my page URL.
        launchUrl = arguments?.getString("url").toString()

        // SharedPreferences
        val pref = requireContext().getSharedPreferences(
            "EmtgPreferences", Context.MODE_PRIVATE
        )
        // a scheme URL (myapp://ticketsdk/...) opens the page its ?url= names, else the project's
        // my page on the SDK host
        if (!launchUrl.startsWith("http")) {
            launchUrl = Uri.parse(launchUrl).getQueryParameter("url") ?: (pref.getString("emtg_KEY_SDK_HOST", "") +
                "/" + pref.getString("emtg_project_code", "") + "/1/mypage/")
        }
        loginSessionId = pref.getString("emtg_login_session_id", null)
        SoltaraHelper.oemUserId = pref.getString("emtg_oem_user_id", null)
        if (loginSessionId != null) if (loginSessionId!!.isNotEmpty()) headers["loginsessionid"] = loginSessionId!!
        if (SoltaraHelper.oemUserId != null) if (SoltaraHelper.oemUserId!!.isNotEmpty()) headers["oemuserid"] = SoltaraHelper.oemUserId!!
        val projectCode = pref.getString("emtg_project_code", null)
        if (projectCode != null) if (projectCode.isNotEmpty()) headers["projectcode"] = projectCode

        // The device's ANDROID_ID is sent on every load as uuiduniq.
        val uuidUniq = Settings.Secure.getString(context?.contentResolver, Settings.Secure.ANDROID_ID)
        headers["uuiduniq"] = uuidUniq

        // The client and the user agent are set before the check task starts, so the first load it
        // triggers already uses both.
        updateLayout(view)
        setWebViewClient(mWebView)
        init()

        // Marks the result early; checkEntTimeResult checks isOnline again when the check returns.
        if (!isOnline()) {
            receivedMessage = "error-false"
        }
        // Stays visible until a page finishes or its timeout handler hides it.
        mProgressBar.visibility = View.VISIBLE

        runCheckEntTimeTask()
        return view
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops a pending check or menu refresh so neither touches the view being torn down.
        scope.cancel()
        // the kept instance runs the check and the menu refresh again when its view comes back
        scope = CoroutineScope(Dispatchers.IO)
    }

    override fun onPause() {
        super.onPause()
    }
    override fun onResume() {
        super.onResume()
    }
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onStop() {
        super.onStop()
    }
    private fun init() {
        val settings = mWebView.settings
        // The same agent string is set on the web view and as the process-wide http.agent
        // property, which the platform HTTP stack uses by default.
        settings.userAgentString = TpSDKUserAgent.shared(requireContext())
        System.setProperty("http.agent", TpSDKUserAgent.shared(requireContext()))
    }
    fun finalize() {
    }

    private fun runCheckEntTimeTask() {
        scope.launch {
            checkEntTimeTask()
        }
    }


    /**
     * WebViewClientの設定
     */
    fun setWebViewClient(webView: WebView) {
        webView.webViewClient = object : WebViewClient() {
            // Shared by onPageStarted and onPageFinished of this client, so each load can end the
            // timer of the one before it.
            var timeoutThread: Thread? = null
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                if (request != null) {
                    mProgressBar.visibility = View.VISIBLE
                    val url = request.url.toString()
                    // Returning false lets the web view load the URL itself; true means it was
                    // handed to another app.
                    return handleOverrideUrlLoading(view, url)
                }
                return false
            }

            fun handleOverrideUrlLoading(view: WebView?, url: String): Boolean {
                if (startBrowserIfNeed(url)) return true
                return false
            }

            override fun onReceivedHttpAuthRequest(
                view: WebView?,
                handler: HttpAuthHandler?,
                host: String?,
                realm: String?) {
                // no credentials to give: the page gets the refusal instead of waiting
                handler?.cancel()
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // The timer runs on its own thread, and this handler is where a timeout is acted
                // on.
                val timeoutMillis = resources.getInteger(R.integer.mypage_timeout_millis)
                val timeoutThread = Thread(TimeoutTimerThread(timeoutMillis))
                // a redirect starts the page again: the earlier timer ends here
                this.timeoutThread?.interrupt()
                this.timeoutThread = timeoutThread
                timeoutThread.uncaughtExceptionHandler =
                    Thread.UncaughtExceptionHandler { _, _ ->
                        // タイムアウト時は読み込みを中止
                        if (view != null) {
                            // The handler runs on the timer thread, so stopping the load and
                            // hiding the progress bar are posted to the UI thread.
                            view.post {
                                view.stopLoading()
                                mProgressBar.visibility = View.INVISIBLE
                            }
                        }
                    }
                timeoutThread.start()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                timeoutThread?.interrupt()
                mSwipeRefreshLayout.isRefreshing = false

                // Reloading the same URL does not notify pageLoaded again.
                if(prevUrl != url) {
                    SoltaraHelper.onLoadInterface?.pageLoaded()
                    prevUrl = url
                }

                mProgressBar.visibility = View.INVISIBLE
                // the my page keeps its last page under its key (the else branch of
                // checkEntTimeResult loads it again; logout clears it)
                val pref = requireContext().getSharedPreferences("EmtgPreferences", Context.MODE_PRIVATE)
                SoltaraHelper.defineKey = "EMTG_MenuCachedUrl"
                // Each finished URL is stored under EMTG_MenuCachedUrl, which the login-state
                // callback resets to "".
                if (url != null) pref.edit().putString(SoltaraHelper.defineKey, url).apply()
                if (SoltaraHelper.defineKey == "EMTG_MenuCachedUrl") {
                    val keyCheckEntTime = pref.getString("KEY_check_enttime", null)

                    // Injection runs only with a known user ID while the saved check is not
                    // "true", that is, for the local menu page. The outerHTML read feeds the
                    // login-state callback.
                    if (SoltaraHelper.oemUserId != null && keyCheckEntTime != "true") {
                        evaluateJavascript("document.documentElement.outerHTML")
                        menuReplaceForAPI()
                    }
                }
                super.onPageFinished(view, url)
            }
        }
    }

    /**
     * startBrowser
     */
    fun startBrowser(url: String, isInternalBrowser: Boolean) {
        // An empty URL is ignored, and nothing is opened when isInternalBrowser is true.
        if (TextUtils.isEmpty(url)) return
        if (!isInternalBrowser) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // When no installed app can view the URL, startActivity throws
            // ActivityNotFoundException, which is not caught here.
            requireActivity().startActivity(intent)
        }
    }

    /**
     * 既定のフラグが含まれている場合のみ、外部ブラウザで起動
     */
    fun startBrowserIfNeed(url: String?): Boolean {
        // A true result tells shouldOverrideUrlLoading that the web view must not load this URL.
        return if (url?.contains(PATTERN_EXTERNAL_LINK_FLAG) == true
            || url?.contains(PATTERN_EXTERNAL_LINK_FLAG2) == true
        ) {
            startBrowser(url, false) // 外部ブラウザで開く
            true
        } else {
            false
        }
    }
}
