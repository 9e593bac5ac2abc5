/*
 * Generic serializable record pairing an integer callback id with a Callable of type E.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
public data class JsCallbackAny<E>(
    val callbackId: Int, val callable: Callable<E>
) {
}
