/*
 * Serializable data record pairing an integer callback id with a Callable<String>.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
public data class JsCallback(
    val callbackId: Int,
    val callable: Callable<String>
) {
}
