package dailycheckin.flow

/**
 * One-off modals of the daily check-in screen.
 */
abstract class DailyCheckInEvent
