package io

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import go.ProcessingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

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
 * Starts the fragment's three collectors in this scope and returns at once; they run side by side
 * until the scope is cancelled. Row events go to the view model, host requests to
 * LoadingStateHandler and each screen state to ReturnsUiEventHandler.
 */
private fun CoroutineScope.collectReturnsState(fragment: ReturnsFragment) {
    val viewModel = fragment.viewModel
    fragment.adapter.itemEventsFlow.onEach { viewModel.process(it) }.launchIn(this)
    fragment.adapter.actionEventsFlow.onEach { LoadingStateHandler(fragment).handle(it) }.launchIn(this)
    viewModel.state.onEach { ReturnsUiEventHandler(fragment).handle(it as ProcessingState) }.launchIn(this)
}
