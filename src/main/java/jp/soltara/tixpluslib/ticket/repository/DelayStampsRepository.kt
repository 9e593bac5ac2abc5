package jp.soltara.tixpluslib.ticket.repository

import androidx.core.content.edit
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.helper.SoltaraHelperPlugin

/**
 * Stamps made without a connection are kept in emtg_stamp_logs (a JSON array) and sent later.
 */
class DelayStampsRepository : BaseRepository() {
    suspend fun sendStampLogs(host: String, projectCode: String): ApiResult {
        val logs = preferences.getString(SoltaraHelperPlugin.EMTG_STAMP_LOGS, null)
        if (logs.isNullOrEmpty() || logs == "[]") return ApiSuccess()
        val result = toApiResult(request("/api/tickets/stamp_logs", mapOf("project" to projectCode, "logs" to logs), host))
        if (result is ApiSuccess) preferences.edit { remove(SoltaraHelperPlugin.EMTG_STAMP_LOGS) }
        return result
    }
}
