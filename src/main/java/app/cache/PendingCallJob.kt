package app.cache

import timber.log.Timber
import kotlinx.coroutines.suspendCancellableCoroutine
import retrofit2.Call

/**
 * Waits on one cached call without ever returning normally; completion comes only through
 * cancellation of the surrounding coroutine.
 */
suspend fun pendingCallJob(
    coordinator: CallCoordinator,
    entry: Map.Entry<String, Call<Any>>
) {
    try {
        val cache = coordinator.cache
        // The callback reports through the cache and events; it never resumes this continuation.
        suspendCancellableCoroutine<Unit> {
            entry.value.enqueue(ResponseCallback(0, cache, entry.key))
        }
    } catch (error: Throwable) {
        // Any failure, including cancellation, is logged and swallowed so the other calls keep
        // running.
        Timber.d(error.localizedMessage ?: "")
    }
}
