package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

/**
 * A ticket the send page shared with a companion (callback_result_shared): the ticket, the guard
 * id that cancels the share, and the ticket's send status (vp_status) after it.
 */
@Serializable
data class SharedTicket(
    val user_ticket_id: Int,
    val tguard_id: String,
    val vp_status: Int
)
