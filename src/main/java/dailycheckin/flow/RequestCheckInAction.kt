/*
 * Emits a single ProfilingEndNotifier, the one value that DailyCheckInEventCollector acts on.
 */
package dailycheckin.flow

import kotlinx.coroutines.flow.FlowCollector

class RequestCheckInAction {
    suspend operator fun invoke(collector: FlowCollector<ProfileId>) {
        collector.emit(ProfilingEndNotifier)
    }
}
