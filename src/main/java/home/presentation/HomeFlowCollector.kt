/*
 * Sends every HomeIntent from the flow through a HomeStateCollector, which emits the resulting
 * HomeState values to the given collector.
 */
package home.presentation

import com.galnevik.android.modules.home.presentation.business.HomeViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class HomeFlowCollector(
    private val flow: Flow<HomeIntent>,
    private val viewModel: HomeViewModel
) {
    suspend fun collectInto(collector: FlowCollector<HomeState>) {
        flow.collect(HomeStateCollector(collector, viewModel))
    }
}
