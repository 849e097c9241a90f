package dailycheckin.flow

/**
 * A request sent to the daily check-in view model.
 */
abstract class ProfileId
