package logging

import timber.log.Timber

/**
 * Records errors that the app catches and goes on from.
 */
object ErrorLogger {
    @JvmStatic
    fun record(error: Throwable) {
        Timber.e(error)
    }
}
