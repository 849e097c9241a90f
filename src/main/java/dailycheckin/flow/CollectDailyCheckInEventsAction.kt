/*
 * Collects the ProfileId flow with a DailyCheckInEventCollector, which turns each matching event
 * into DailyCheckInState values for the caller's collector.
 */
package dailycheckin.flow

import com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CollectDailyCheckInEventsAction(
    private val events: Flow<ProfileId>,
    private val viewModel: DailyCheckInViewModel,
) {
    suspend operator fun invoke(collector: FlowCollector<DailyCheckInState>) {
        events.collect(DailyCheckInEventCollector(collector, viewModel))
    }
}
