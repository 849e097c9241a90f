/*
 * Loads an animation through FragmentResults into a shared load state, and asks a suspend callback
 * before each retry. A successful result goes to the state's onLoaded, and a thrown error counts
 * as an attempt. If the loop ends with the state unfinished after a failure, the last error is
 * recorded on the state.
 */
package app.fetch

import android.content.Context
import app.loading.FragmentResults
import app.runtime.support.MutableStateHolder

class RetryLoadJob(
    private val retryDelay: suspend (attempt: Int, exception: Throwable) -> Boolean,
    private val context: Context,
    private val loader: CacheSource,
    private val folder: String,
    private val fileName: String,
    private val pathPrefix: String,
    private val pathSuffix: String,
    private val stateHolder: MutableStateHolder<LoadState>,
) {
    suspend fun run() {
        var attempt = 0
        var lastException: Throwable? = null

        // Loads until the state reports success; after a failure the callback decides whether to try again
        while (!stateHolder.value.isStopped.value) {
            if (attempt > 0) {
                // This is reached only after a catch has run, so lastException is set here;
                // returning false ends the loop.
                val shouldRetry = retryDelay(attempt, lastException!!)
                if (!shouldRetry) break
            }

            try {
                val folderEncoded = FragmentResults.normalizePath(folder)
                val fileEncoded = FragmentResults.normalizePath(fileName)
                // For example, "anim" becomes "anim.", while a blank prefix or one already ending
                // in a dot is passed on unchanged.
                val prefix = if (pathPrefix.isNotBlank() && !pathPrefix.endsWith("."))
                    "$pathPrefix." else pathPrefix

                val result = FragmentResults.loadAnimation(
                    context = context,
                    loader = loader,
                    folder = folderEncoded,
                    fileName = fileEncoded,
                    pathPrefix = prefix,
                    pathSuffix = pathSuffix,
                )

                stateHolder.value.onLoaded(result)
            } catch (e: Throwable) {
                attempt++
                lastException = e
            }
        }

        if (!stateHolder.value.isFinished.value && lastException != null) {
            val stateValue = stateHolder.value
            // The finished flag is checked again under the lock, so a state finished concurrently
            // keeps its outcome and is not overwritten with this error.
            synchronized(stateValue) {
                if (!stateValue.isFinished.value) {
                    stateValue.error.value = lastException
                    stateValue.events.completeExceptionally(lastException)
                }
            }
        }
    }
}
