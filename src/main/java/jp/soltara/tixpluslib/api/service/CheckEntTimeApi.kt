package jp.soltara.tixpluslib.api.service

import jp.soltara.tixpluslib.ticket.repository.BaseRepository

/**
 * check_enttime: whether the server serves live data now (false while entry is in progress, when the
 * app keeps to what it has stored).
 */
class CheckEntTimeApi : BaseRepository() {
    suspend fun getCheckEntTimeResponse(
        projectCode: String, timeMillis: Long, pmid: String, userId: String,
        defineKey: String?, isTicket: Boolean, tkids: List<Int>?
    ): Boolean {
        val json = request("/api/check_enttime", mapOf(
            "project" to projectCode, "timestamp" to timeMillis.toString(), "pmid" to pmid,
            "user_id" to userId, "define_key" to (defineKey ?: ""), "ticket" to if (isTicket) "1" else "0",
            "tkids" to (tkids ?: listOf()).joinToString(","))) ?: return false
        return json.optBoolean("result", false)
    }
}
