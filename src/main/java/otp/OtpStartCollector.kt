/*
 * Runs StateCollector each time the fragment reaches STARTED, cancels it when the fragment drops
 * below STARTED, and restarts it when the fragment returns.
 */
package otp

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

class OtpStartCollector(private val fragment: OtpFragment) {
    suspend fun collect() {
        fragment.repeatOnLifecycle(
            Lifecycle.State.STARTED,
            @Suppress("UNCHECKED_CAST")
            (StateCollector(fragment, null) as suspend CoroutineScope.() -> Unit)
        )
    }
}
