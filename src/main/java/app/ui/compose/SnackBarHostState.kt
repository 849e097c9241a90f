package app.ui.compose

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.material.SnackbarResult
import kotlinx.coroutines.delay
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.time.Duration

/**
 * Interactive component used to manage state of the current [SnackBar]. By default, it is constructed in the
 * composition.
 */
class SnackBarHostState {
    /**
     * Serialises show calls so only one snack bar is active at a time; later callers wait here.
     */
    private val mutex = Mutex()

    internal val currentData: MutableState<SnackBarData?> = mutableStateOf(null)
    internal val isShowing = mutableStateOf(false)

    /**
     * Shows a [SnackBar] with the passed arguments. This will suspend if there is already a
     * [SnackBar] in the queue when this is called.
     *
     * @param type The type of the [SnackBar].
     * @param title The title of the [SnackBar].
     * @param message The message of the [SnackBar].
     * @param actionLabel An optional action label of the [SnackBar].
     * @param duration The duration the [SnackBar] will be displayed for.
     *
     * @return The result the [SnackBar] was closed with.
     */
    suspend fun showSnackBar(
        type: FeedbackType,
        title: String,
        message: String = "",
        actionLabel: String = "",
        duration: Duration = defaultTimeout,
    ): SnackbarResult = mutex.withLock {
        // Stays Dismissed if the coroutine is cancelled before a result arrives.
        var result: SnackbarResult =
            SnackbarResult.Dismissed

        try {
            result = suspendCancellableCoroutine { continuation ->
                currentData.value = SnackBarData(
                    type = type,
                    title = title,
                    message = message,
                    actionLabel = actionLabel,
                    duration = duration,
                    continuation = continuation,
                )

                // The data is set before the visible flag so the host has content when the enter
                // animation starts.
                isShowing.value = true
            }
        } finally {
            // Runs on success and cancellation alike, so the snack bar always starts hiding.
            isShowing.value = false

            // Waits out the 300 ms exit animation plus 100 ms before clearing the data and
            // releasing the mutex, so content does not vanish mid-animation and the next one does
            // not overlap.
            withContext(NonCancellable) { delay(LONG_DELAY + SHORT_DELAY) }

            // remove snack bar when done
            currentData.value = null
        }

        result
    }
}
