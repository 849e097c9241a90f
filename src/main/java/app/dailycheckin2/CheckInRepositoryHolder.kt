package app.dailycheckin2

import homedata.HomeRepository

/**
 * Gets the home page: hands the home screen its repository.
 */
class CheckInRepositoryHolder(val repository: HomeRepository)
