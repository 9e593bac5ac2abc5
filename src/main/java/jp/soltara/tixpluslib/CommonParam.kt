/*
 * Serializable holder for a single mutable reason string.
 */
package jp.soltara.tixpluslib

import kotlinx.serialization.Serializable

@Serializable
data class CommonParam (
	var reason :String
)
