package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

/**
 * A ticket the send page sent to someone (callback_result_distributed): the ticket, the guard id
 * that cancels the send, and the ticket's send status (vp_status) after it.
 */
@Serializable
data class DistributedTicket(
    val user_ticket_id: Int,
    val tguard_id: String,
    val vp_status: Int
)
