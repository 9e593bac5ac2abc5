package jp.soltara.tixpluslib.api

import android.content.Context
import android.webkit.WebSettings
import jp.soltara.tixpluslib.helper.SoltaraHelperPlugin

/**
 * User agent of the ticket pages and API calls: the WebView's own plus the SDK and app version.
 */
object TpSDKUserAgent {
    @JvmStatic
    fun shared(context: Context): String {
        val version = context.getSharedPreferences(SoltaraHelperPlugin.EMTG_PREFERENCES, Context.MODE_PRIVATE)
            .getString(SoltaraHelperPlugin.EMTG_KEY_APP_VERSION, "")
        return WebSettings.getDefaultUserAgent(context) + " TpSDK/" + version
    }
}
