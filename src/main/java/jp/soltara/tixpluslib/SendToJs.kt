package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

/**
 * Answer to a page's androidCallbackHandler call: whether it worked and the value asked for.
 */
@Serializable
data class SendToJs(
    val result: Boolean,
    val data: String
)
