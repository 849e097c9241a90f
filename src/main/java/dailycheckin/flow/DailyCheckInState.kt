package dailycheckin.flow

/**
 * What the daily check-in screen shows: the campaign info, or the completed check-in.
 */
abstract class DailyCheckInState {
    object Loading : DailyCheckInState()

    object Error : DailyCheckInState()
}
