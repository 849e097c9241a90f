package dailycheckin

import checkin.CheckInProvider

/**
 * Reads the campaign's check-in progress from the campaign repository.
 */
class DailyCheckinRepositoryHolder(val repository: CheckInProvider)
