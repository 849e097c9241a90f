package dailycheckin

import checkin.CheckInProvider

/**
 * Makes today's check-in: reads the check-in status from the campaign repository.
 */
class DailyCheckinRepositoryProvider(val repository: CheckInProvider)
