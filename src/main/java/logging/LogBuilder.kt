package logging

import timber.log.Timber

/**
 * A logger for one tag (none for the untagged one): errors, info and debug lines through Timber.
 */
class LogBuilder(private val tag: String?) {
    private fun tree(): Timber.Tree = if (tag == null) Timber.asTree() else Timber.tag(tag)

    fun log(message: String?) = tree().e(message)

    fun error(message: String?) = tree().e(message)

    fun info(message: String?) = tree().i(message)

    fun debug(message: String?, vararg args: Any?) = tree().d(message + args.joinToString(" ", prefix = " "))
}
