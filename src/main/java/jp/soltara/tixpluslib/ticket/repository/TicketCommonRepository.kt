package jp.soltara.tixpluslib.ticket.repository

import androidx.core.content.edit
import jp.soltara.tixpluslib.api.dataclass.ApiResult
import jp.soltara.tixpluslib.api.dataclass.ApiSuccess
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.helper.SoltaraHelperPlugin
import kotlinx.coroutines.runBlocking
import org.json.JSONArray
import org.json.JSONObject

/**
 * Stored tickets shared by the list and the ticket pages.
 */
class TicketCommonRepository : BaseRepository() {
    fun getSelectAllUserTicketSeat(cid: Int): List<String> = dao.getSelectAllUserTicketSeat(userId, cid)
    fun getUserTicketSeatsTypeDetail(cid: Int): String? = dao.getUserTicketSeatsTypeDetail(userId, cid)
    fun getSelectTicketsAll(cid: Int): Tickets = dao.getSelectTicketsAll(cid)
    fun getCidByOrderNo(orderNo: String): Int = dao.getCidByOrderNo(orderNo)
    fun getUserTicketsByOrderNo(orderNo: String): List<UserTickets> = dao.getUserTicketsByOrderNo(orderNo)
    fun getSelectUserTicketsByBranchNo(orderNo: String, branchNos: List<Int>): List<UserTickets> =
        dao.getSelectUserTicketsByBranchNo(orderNo, branchNos)
    fun changeVaccineCheckStatus(userTicketId: Int, status: Int) = dao.changeVaccineCheckStatus(userTicketId, status)
    fun getVaccineStatus(userTicketId: Int): Int? = dao.getVaccineStatus(userTicketId)
    fun changeWarningMessageStatus(cid: Int, showed: Int) = dao.changeWarningMessageStatus(cid, showed)

    private fun ids(userTicketIds: List<Int>) = mapOf("tkids" to userTicketIds.joinToString(","))

    /**
     * Stamps (status 1) or unstamps (0) the tickets; method tells the server how (gate_pass,
     * stamp, qr, passcode). A stamp made where the server can't be reached counts at once and is
     * kept in the stamp logs, which DelayStampsRepository sends later.
     */
    suspend fun consume(userTicketIds: List<Int>, status: Int, method: String): ApiResult {
        val params = ids(userTicketIds) + mapOf("status" to status.toString(), "method" to method)
        val json = request("/api/tickets/consume", params)
        if (json == null && status == 1) {
            val logs = JSONArray(preferences.getString(SoltaraHelperPlugin.EMTG_STAMP_LOGS, null) ?: "[]")
            logs.put(JSONObject(params + ("time" to System.currentTimeMillis().toString())))
            preferences.edit { putString(SoltaraHelperPlugin.EMTG_STAMP_LOGS, logs.toString()) }
        }
        val result = if (json == null && status == 1) ApiSuccess() else toApiResult(json)
        if (result is ApiSuccess) dao.changeStampStatus(userTicketIds, status)
        return result
    }

    /** The order's stamps as the server has them (the gate scans a QR code there). */
    suspend fun updateStamps(orderNo: String): ApiResult {
        val json = request("/api/tickets/stamps", mapOf("order_no" to orderNo))
        val result = toApiResult(json)
        val stamps = json?.optJSONArray("stamps") ?: JSONArray()
        for (i in 0 until stamps.length()) {
            val stamp = stamps.getJSONObject(i)
            dao.changeStampStatus(listOf(stamp.getInt("user_ticket_id")), stamp.getInt("stamp_status"))
        }
        return result
    }

    suspend fun mirror(userTicketId: Int): ApiResult {
        val result = toApiResult(request("/api/tickets/mirror", ids(listOf(userTicketId))))
        if (result is ApiSuccess) dao.changeMirrorStatus(userTicketId)
        return result
    }

    /** Gives received tickets back to their sender. */
    suspend fun returnTickets(userTicketIds: List<Int>): ApiResult {
        val result = toApiResult(request("/api/tickets/return", ids(userTicketIds)))
        if (result is ApiSuccess) dao.deleteUserTicketsById(userTicketIds)
        return result
    }

    /** Stops a trade, share or distribution still under way. */
    suspend fun cancelSend(userTicketIds: List<Int>, tguardId: String, cid: Int, precedeId: Int, orderNo: String): ApiResult {
        val params = ids(userTicketIds) + mapOf("tguard_id" to tguardId, "cid" to cid.toString(),
            "precede_id" to precedeId.toString(), "order_no" to orderNo)
        val result = toApiResult(request("/api/tickets/send_cancel", params))
        if (result is ApiSuccess) dao.cancelSend(userTicketIds)
        return result
    }

    /** Whether each ticket's holder has registered the vaccination, and the certificate. */
    suspend fun updateVaccineStatus(userTicketIds: List<Int>): ApiResult {
        val json = request("/api/tickets/vaccine_status", ids(userTicketIds))
        val statuses = json?.optJSONArray("statuses") ?: JSONArray()
        for (i in 0 until statuses.length()) {
            val status = statuses.getJSONObject(i)
            dao.updateVaccineStatus(status.getInt("user_ticket_id"), status.getInt("vaccine_status"),
                status.optString("vaccine_cert_url", ""))
        }
        return toApiResult(json)
    }

    /**
     * Ends the session here at once (keys, stored tickets) and tells the server in the background.
     */
    fun logout(errCode: Int?) {
        val session = preferences.getString(SoltaraHelperPlugin.EMTG_LOGIN_SESSION_ID, "") ?: ""
        val params = mapOf("login_session_id" to session, "err_code" to (errCode?.toString() ?: ""))
        Thread { runBlocking { request("/api/user/logout", params) } }.start()
        preferences.edit {
            remove(SoltaraHelperPlugin.EMTG_LOGIN_SESSION_ID)
            putString(SoltaraHelperPlugin.CALLBACK_KEY_SMS_FINISH, "false")
            putString(SoltaraHelperPlugin.IS_SHOW_TICKET_LIST, "false")
        }
        dao.deleteAllUserTickets()
    }
}
