/*
 * Passes the given profile ID to the view model by emitting it on requestChannel.
 */
package dailycheckin.flow

import com.galnevik.android.modules.dailycheckin.presentation.business.DailyCheckInViewModel

internal suspend fun DailyCheckInCoroutine(
    viewModel: DailyCheckInViewModel,
    params: ProfileId,
) {
    viewModel.requestChannel.emit(params)
}
