/*
 * Generic serializable wrapper around a reassignable list, serialized under the key user_tickets.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
public data class SendTickets<E>(
    var user_tickets: List<E>
) {
}
