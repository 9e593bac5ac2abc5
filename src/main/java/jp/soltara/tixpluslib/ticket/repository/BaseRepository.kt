package jp.soltara.tixpluslib.ticket.repository

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import jp.soltara.tixpluslib.Application
import jp.soltara.tixpluslib.R
import jp.soltara.tixpluslib.api.dataclass.ApiCommonError
import jp.soltara.tixpluslib.api.dataclass.ApiLogoutError
import jp.soltara.tixpluslib.api.dataclass.ApiOtherStatus
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.helper.SoltaraHelperPlugin
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/**
 * Calls of the ticket API on the SDK host (emtg_KEY_SDK_HOST): form POSTs answered with JSON
 * {"status": "success" | "error" | "logout" | other, ...}.
 */
open class BaseRepository {

    protected val context: Context get() = Application.appContext
    protected val preferences: SharedPreferences
        get() = context.getSharedPreferences(SoltaraHelperPlugin.EMTG_PREFERENCES, Context.MODE_PRIVATE)
    protected val dao get() = Application.database.ticketListDao()
    protected val userId: String get() = preferences.getString(SoltaraHelperPlugin.EMTG_KEY_USER_ID, "") ?: ""

    @Suppress("DEPRECATION")
    fun isOnline(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }

    /**
     * POSTs the user's keys plus params to host + path; null when the host can't be reached or the
     * answer is not JSON.
     */
    protected suspend fun request(path: String, params: Map<String, String>, host: String? = null): JSONObject? =
        withContext(Dispatchers.IO) {
            val p = preferences
            val all = mapOf(
                "project" to (p.getString(SoltaraHelperPlugin.EMTG_PROJECT_CODE, "") ?: ""),
                "user_id" to userId,
                "lang_code" to (p.getString(SoltaraHelperPlugin.EMTG_KEY_LANG_CODE, "") ?: "")
            ) + params
            var connection: HttpURLConnection? = null
            try {
                val base = host ?: p.getString(SoltaraHelperPlugin.EMTG_KEY_SDK_HOST, "")
                connection = (URL(base + path).openConnection() as HttpURLConnection).apply {
                    requestMethod = "POST"
                    doOutput = true
                    connectTimeout = 15000
                    readTimeout = 15000
                    setRequestProperty("loginsessionid", p.getString(SoltaraHelperPlugin.EMTG_LOGIN_SESSION_ID, ""))
                    setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
                }
                connection.outputStream.use { out ->
                    out.write(all.entries.joinToString("&") {
                        it.key + "=" + URLEncoder.encode(it.value, "UTF-8")
                    }.toByteArray())
                }
                JSONObject(connection.inputStream.bufferedReader().use { it.readText() })
            } catch (e: Exception) {
                null
            } finally {
                connection?.disconnect()
            }
        }

    protected fun toApiResult(json: JSONObject?): ApiResult = when (val status = json?.optString("status")) {
        null -> ApiCommonError(context.getString(R.string.tix_network_error_title),
            context.getString(R.string.tix_network_error_message))
        "success" -> ApiSuccess(json.optJSONArray("values")?.let { a -> List(a.length()) { a.getString(it) } } ?: listOf())
        "logout" -> ApiLogoutError(json.optInt("err_code"), json.optString("transfer_url"))
        "error" -> ApiCommonError(json.optString("title"), json.optString("message"))
        else -> ApiOtherStatus(status)
    }
}
