package app.checkin.model

/**
 * One day of the check-in calendar; checked once that day's check-in was made.
 */
data class CheckInDay(
    val number: Int,
    val checked: Boolean
)
