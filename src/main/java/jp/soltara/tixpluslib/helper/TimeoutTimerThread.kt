package jp.soltara.tixpluslib.helper

/**
 * Throws once millis have passed unless interrupted first; the thread's uncaught-exception handler
 * then ends the request it guards.
 */
class TimeoutTimerThread(private val millis: Int) : Runnable {
    override fun run() {
        try {
            Thread.sleep(millis.toLong())
        } catch (e: InterruptedException) {
            return
        }
        throw RuntimeException("timeout after $millis ms")
    }
}
