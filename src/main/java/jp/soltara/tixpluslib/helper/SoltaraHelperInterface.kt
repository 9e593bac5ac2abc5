package jp.soltara.tixpluslib.helper

/**
 * Callbacks from the ticket library to the app.
 */
interface SoltaraHelperInterface {
    /** A library page has finished loading. */
    interface OnLoadInterface {
        fun pageLoaded()
    }

    /** messageJson: a URI whose path names the event (e.g. .../loginFinish). */
    interface PluginInterface {
        fun onPluginResult(messageJson: String)
    }
}
