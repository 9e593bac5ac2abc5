/*
 * Holds a no-op callback that takes a String and discards it.
 */
package jp.soltara.tixpluslib.ticket.smartticket

internal val IgnoreStringCallback = { _: String -> }
