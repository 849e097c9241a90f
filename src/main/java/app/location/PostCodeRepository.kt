package app.location

import app.myaccount.repository.LocationRepository

/**
 * Finds the location levels of a postcode, through the location repository.
 */
class PostCodeRepository(val repository: LocationRepository)
