/*
 * Pairs the check-in days with the overall check-in state; the default has no days and is not
 * available.
 */
package app.checkin.model

data class DailyCheckIn(
    val days: List<CheckInDay>,
    val state: CheckInState
) {
    companion object {
        val DEFAULT = DailyCheckIn(
            emptyList(),
            CheckInState.NOT_AVAILABLE
        )
    }
}
