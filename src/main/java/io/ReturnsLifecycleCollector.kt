package io

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import kotlinx.coroutines.CoroutineScope

/** Configura la recolección del estado con el ciclo de vida para ReturnsFragment. */
class ReturnsLifecycleCollector(private val fragment: ReturnsFragment) {

    /** Inicia la recolección del estado con el ciclo de vida de STARTED. */
    suspend fun collect() {
        // The block restarts every time the fragment reaches STARTED and is cancelled when it
        // drops below, so collection never runs while the fragment is stopped; collect() suspends
        // until the scope is cancelled.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            collectReturnsState(fragment)
        }
    }
}

/** Starts the fragment's state collectors in this scope; they run until it is cancelled. */
@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.collectReturnsState(fragment: ReturnsFragment) {
    (ReturnsFlowCollector(fragment, null) as suspend (CoroutineScope) -> Unit).invoke(this)
}
