/*
 * Serializable call description: service and action names plus a parameter list of any
 * serializable element type.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
data class Callable<E>(
	val service: String,
	val action: String,
	val params: List<E>
)
