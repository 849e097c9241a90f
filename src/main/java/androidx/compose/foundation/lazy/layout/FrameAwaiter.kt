/*
 * Modifier element that lets coroutines wait in turn: awaitFrame returns at once when cancelled,
 * otherwise stores its continuation and suspends.
 */
package androidx.compose.foundation.lazy.layout

import androidx.compose.ui.Modifier
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class FrameAwaiter : Modifier.Element {
    var isCancelled = false
    var continuation: Continuation<Unit>? = null

    override fun <R> foldIn(initial: R, operation: (R, Modifier.Element) -> R): R =
        operation(initial, this)

    // Suspends until [continuation] is resumed, then resumes the caller that was waiting before.
    suspend fun awaitFrame() {
        if (isCancelled) return
        val previous = continuation
        var current: Continuation<Unit>? = null
        suspendCoroutine<Unit> {
            current = it
            continuation = it
        }
        // Clears the field only if no later caller replaced it meanwhile.
        if (continuation === current) continuation = null
        // Resuming the waiter captured before suspending chains each waiter's release to the next.
        previous?.resume(Unit)
    }
}
