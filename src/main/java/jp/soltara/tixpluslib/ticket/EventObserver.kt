/*
 * Unwraps each Event and calls the callback only on the first read; null or already-handled events
 * are skipped.
 */
package jp.soltara.tixpluslib.ticket

import androidx.lifecycle.Observer

/**
 * Calls onEventUnhandledContent once per Event.
 */
class EventObserver<T>(private val onEventUnhandledContent: (T) -> Unit) : Observer<Event<T>> {
    override fun onChanged(event: Event<T>?) {
        event?.getContentIfNotHandled()?.let { onEventUnhandledContent(it) }
    }
}
