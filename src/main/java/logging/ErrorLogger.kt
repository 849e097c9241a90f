package logging

import timber.log.Timber

/**
 * Records errors that the app catches and goes on from.
 */
object ErrorLogger {
    /** The untagged logger, for callers that keep a logger at hand. */
    @JvmField
    val logger = LogBuilder(null)

    /** This logger, for callers that reach it as an instance. */
    @JvmStatic
    val instance: ErrorLogger
        get() = this

    @JvmStatic
    fun record(error: Throwable) {
        Timber.e(error)
    }

    @JvmStatic
    fun log(error: Throwable) = record(error)

    @JvmStatic
    fun log(message: String?) {
        Timber.e(message)
    }

    /** Logs an error caught in the given class, tagged with its simple name. */
    @JvmStatic
    fun log(source: Class<*>, error: Throwable) {
        Timber.tag(source.simpleName).e(error)
    }

    @JvmStatic
    fun e(message: String?) = log(message)

    @JvmStatic
    fun error(error: Throwable) = record(error)

    @JvmStatic
    fun error(message: String?) = log(message)

    @JvmStatic
    fun logError(error: Throwable) = record(error)

    @JvmStatic
    fun logException(error: Throwable) = record(error)

    @JvmStatic
    fun report(error: Throwable) = record(error)

    @JvmStatic
    fun logInfo(message: String?) {
        Timber.i(message)
    }

    /** A logger whose lines carry the given tag. */
    @JvmStatic
    fun tag(tag: String?) = LogBuilder(tag)

    @JvmStatic
    fun forTag(tag: String?) = tag(tag)

    @JvmStatic
    fun getLogger(tag: String?) = tag(tag)
}
