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

/**
 * Starts the fragment's three collectors in this scope and returns at once (ReturnsFlowCollector,
 * the lowered block): row events go to the view model, host requests to LoadingStateHandler and
 * each screen state to ReturnsUiEventHandler.
 */
@Suppress("UNCHECKED_CAST")
private suspend fun CoroutineScope.collectReturnsState(fragment: ReturnsFragment) =
    (ReturnsFlowCollector(fragment, null) as suspend CoroutineScope.() -> Unit)(this)
