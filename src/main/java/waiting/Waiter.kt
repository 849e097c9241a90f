package waiting

import java.util.concurrent.Executor
import java.util.concurrent.Future
import java.util.concurrent.TimeUnit

/** Waits a bounded time for a pending source's value. */
object Waiter {
    /**
     * A Future is waited for at most [timeoutMillis] on the caller's thread; any other source is
     * its own value.
     */
    @JvmStatic
    fun awaitWithTimeout(source: Any?, executor: Executor, flags: Int, timeoutMillis: Long): Any? {
        if (source is Future<*>) {
            return source.get(timeoutMillis, TimeUnit.MILLISECONDS)
        }
        return source
    }
}
