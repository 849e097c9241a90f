/*
 * Turns home intents into states and events. A load start emits Loading and fetches the top menu
 * and pop-ups concurrently. It then emits ShowingHome and sends the pop-ups as an event.
 * CheckPopUps refreshes the rate-app reminder in the background.
 */
package home.presentation

import androidx.lifecycle.viewModelScope
import com.galnevik.android.modules.home.presentation.business.HomeViewModel
import app.home.HomeRepositoryImpl
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.FlowCollector
import logging.ErrorLogger

class HomeStateCollector(
    private val upstream: FlowCollector<HomeState>,
    private val viewModel: HomeViewModel
) : FlowCollector<HomeIntent> {
    override suspend fun emit(value: HomeIntent) {
        when (value) {
            HomeLoadStart -> {
                val result = runCatching {
                    upstream.emit(HomeState.Loading)
                    // Both fetches start before either is awaited, so they run in parallel. A
                    // failed cast or fetch is rethrown at await and caught by the outer
                    // runCatching.
                    val topMenuDeferred = viewModel.viewModelScope.async { (viewModel.getHome.repository as HomeRepositoryImpl).getTopMenu() }
                    val popUpsDeferred = viewModel.viewModelScope.async { viewModel.getHomePopups.collectCheckInItems() }

                    val topMenu = topMenuDeferred.await()
                    upstream.emit(ShowingHome(topMenu))

                    // A failure while launching the pop-ups is only logged; it does not fail the home load.
                    runCatching {
                        val popUps = popUpsDeferred.await()
                        viewModel.eventFlow.emit(LaunchPopUps(popUps))
                    }.onFailure { ErrorLogger.error(it.message) }
                }
                // A failure in Loading, the top-menu fetch or ShowingHome ends in Failed. Pop-up
                // failures never reach here.
                if (result.isFailure) {
                    upstream.emit(HomeState.Failed)
                }
            }
            // The deferred is never awaited, so emit returns at once and failures are only logged.
            CheckPopUps -> viewModel.viewModelScope.async {
                runCatching { viewModel.checkRateAppReminder.refreshIfEnabled() }
                    .onFailure { ErrorLogger.error(it.message) }
            }
        }
    }
}
