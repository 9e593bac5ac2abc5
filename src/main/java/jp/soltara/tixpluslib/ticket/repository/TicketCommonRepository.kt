package jp.soltara.tixpluslib.ticket.repository

import androidx.core.content.edit
import jp.soltara.tixpluslib.database.table.Tickets
import jp.soltara.tixpluslib.database.table.UserTickets
import jp.soltara.tixpluslib.helper.SoltaraHelperPlugin
import kotlinx.coroutines.runBlocking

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
