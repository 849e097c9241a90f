/*
 * Turns a ProfileId trigger into DailyCheckInState emissions. Only ProfilingEndNotifier starts the
 * work: Loading is emitted, then check-in status, campaigns and progress are fetched, and a final
 * state is chosen from the status action. Any failure in that block becomes an Error state and is
 * then logged.
 */
package dailycheckin.flow

import app.checkin.model.CheckInAction
import app.checkin.model.CheckInState
import com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel
import kotlinx.coroutines.flow.FlowCollector
import logging.ErrorLogger

class DailyCheckInEventCollector(
    private val collector: FlowCollector<DailyCheckInState>,
    private val viewModel: DailyCheckInViewModel,
) : FlowCollector<ProfileId> {
    override suspend fun emit(value: ProfileId) {
        // Any other ProfileId is dropped without emitting anything.
        if (value != ProfilingEndNotifier) return
        // runCatching catches every Throwable thrown below, including one from collector.emit, so
        // onFailure runs instead of the exception propagating.
        runCatching {
            collector.emit(DailyCheckInState.Loading)
            val checkInEvent =
                viewModel.makeCheckIn.repository.getCheckInStatus()
            val dailyCheckInCampaigns =
                viewModel.getRelatedProducts.fetchDailyCheckin()
            val dailyCheckInInfo =
                viewModel.getCheckInInfo.repository.getCheckInProgress()

            // The three fetches have all finished before this branch runs. CHECK_IN and COMPLETED
            // also send a modal event through resultChannel before the state is returned.
            val event = when (checkInEvent.action) {
                CheckInAction.CHECK_IN -> {
                    viewModel.resultChannel.emit(ShowModalCheckInEvent(checkInEvent))
                    ShowingCheckInInfo(dailyCheckInInfo, checkInEvent, dailyCheckInCampaigns)
                }
                CheckInAction.COMPLETED -> {
                    viewModel.resultChannel.emit(ShowModalCheckInCompleted(checkInEvent))
                    ShowingCheckInCompleted(dailyCheckInInfo, checkInEvent, dailyCheckInCampaigns)
                }
                CheckInAction.NO_EVENT -> {
                    // With no pending event, FINALIZED progress still shows the completed screen,
                    // and any other progress state shows the info screen.
                    when (dailyCheckInInfo.state) {
                        CheckInState.FINALIZED ->
                            ShowingCheckInCompleted(dailyCheckInInfo, checkInEvent, dailyCheckInCampaigns)
                        else ->
                            ShowingCheckInInfo(dailyCheckInInfo, checkInEvent, dailyCheckInCampaigns)
                    }
                }
            }
            collector.emit(event)
        }.onFailure { error ->
            // Report the failure to the UI before logging it
            collector.emit(DailyCheckInState.Error)
            ErrorLogger.record(error)
        }
    }
}
