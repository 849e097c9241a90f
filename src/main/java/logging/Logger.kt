package logging

import timber.log.Timber

/**
 * Debug lines of the app's own code; the parts are joined with spaces.
 */
object Logger {
    @JvmStatic
    fun debug(vararg parts: Any?) {
        Timber.d(parts.joinToString(" "))
    }
}
