/*
 * Serializable data record pairing an integer callback id with a CallableCommon value.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
public data class JsCallbackCommon(
    val callbackId: Int, val callable: CallableCommon
) {
}
