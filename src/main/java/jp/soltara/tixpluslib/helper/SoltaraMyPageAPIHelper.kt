/*
 * Fetches the my page JSON over HTTP and caches it in EmtgPreferences. myPageAPITask waits, calls
 * myPageAPI on the caller's dispatcher, then passes the result to myPageAPIResult on the main
 * dispatcher. myPageAPI returns null on a non-200 response, on a "json-status" of "99", or on any
 * exception. A null or empty result leaves the previous cache untouched.
 */
package jp.soltara.tixpluslib.helper

import android.content.Context
import android.content.SharedPreferences

import androidx.core.content.edit

import jp.soltara.tixpluslib.R

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.json.JSONObject

import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL

class SoltaraMyPageAPIHelper(private val context: Context?, private val launchUrl: String) {
    private val preferences: SharedPreferences? = context?.getSharedPreferences(SoltaraHelperPlugin.EMTG_PREFERENCES, Context.MODE_PRIVATE)

    suspend fun myPageAPITask() {
        try {
            // Thread.sleep blocks the current thread for 800 ms rather than suspending, so the
            // caller should not run this on the main dispatcher.
            Thread.sleep(800L)
            val result: String? = myPageAPI()
            withContext(Dispatchers.Main) {
                myPageAPIResult(result)
            }
        } catch (e: Exception) {
            return
        }
    }

    private fun myPageAPI():String? {
        var connection: HttpURLConnection? = null
        try {
            // If no project code is stored, the string template writes "null" into the path, for
            // example "$baseUrl/null/1/mypage/?api=1".
            val projectCode = preferences?.getString(SoltaraHelperPlugin.EMTG_PROJECT_CODE, null)
            val originUrl = URL(launchUrl)
            // Checked in order, so a host containing "dev" wins over "pre" or "stg". Any other
            // host gets the production API. The domains are settings; an EmtgPreferences entry,
            // when set, is used for all three.
            val baseUrl = preferences?.getString(SoltaraHelperPlugin.EMTG_KEY_MYPAGE_API_DOMAIN, null) ?: context!!.getString(when {
                originUrl.host.contains("dev") -> R.string.mypage_api_domain_dev
                originUrl.host.contains("pre") || originUrl.host.contains("stg") -> R.string.mypage_api_domain_stg
                else -> R.string.mypage_api_domain
            })

            val url = "$baseUrl/$projectCode/1/mypage/?api=1"
            // The 15000 ms value is used only when context or its resources are null. Otherwise
            // the resource integer replaces it, and it serves as the connect timeout, the read
            // timeout and the timer length.
            var timeoutMilliSec = 15000
            context?.resources?.also {
                timeoutMilliSec = it.getInteger(R.integer.mypage_timeout_millis)
            }

            val timeoutTimerThread = Thread(TimeoutTimerThread(timeoutMilliSec))

            // タイムアウト時に接続を切断して例外を再送出
            timeoutTimerThread.uncaughtExceptionHandler =
                Thread.UncaughtExceptionHandler { th: Thread?, ex: Throwable ->
                    connection?.disconnect()
                    throw ex
                }
            connection = (URL(url).openConnection() as HttpURLConnection).apply {
                requestMethod = "GET"
                connectTimeout = timeoutMilliSec
                readTimeout = timeoutMilliSec
                setRequestProperty("Content-Type", "application/json ; charset=utf-8")
            }
            // The timer is started just before connect, so it covers both connecting and reading
            // the body.
            timeoutTimerThread.start()
            connection.connect()

            if (HttpURLConnection.HTTP_OK != connection.responseCode) return null

            val inputStream: InputStream = connection.inputStream
            val sb = StringBuffer()
            val reader = BufferedReader(InputStreamReader(inputStream, "UTF-8"))
            var line = reader.readLine()
            while (line != null) {
                // Lines are appended without separators, so line breaks in the response are
                // dropped from the text that gets cached.
                sb.append(line)
                line = reader.readLine()
            }

            // Interrupting the timer after the body is read keeps it from disconnecting the
            // finished request.
            timeoutTimerThread.interrupt()

            inputStream.close()
            val result = sb.toString()
            val jsonObject = JSONObject(result)
            // The body is parsed only to check "json-status". Invalid JSON or a missing key
            // throws, and the catch turns that into null.
            return when (jsonObject.getString("json-status")){
                "99" -> null
                else -> result
            }

        } catch (_: Exception) {
            return null
        } finally {
            // This runs on every path, including the early non-200 return.
            connection?.disconnect()
        }
    }

    private fun myPageAPIResult(result:String?) {
        if(!result.isNullOrEmpty()){
            // The KTX edit applies the change asynchronously by default, so the cache is written
            // in the background.
            preferences?.edit   {
                putString(SoltaraHelperPlugin.EMTG_KEY_MENU_CACHE, result)
            }
        }
    }
}
