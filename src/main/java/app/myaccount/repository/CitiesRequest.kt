/*
 * Builds a location request from a state code and a city name, then asks the location service for
 * the matching cities.
 */
package app.myaccount.repository

import payment.model.LocationRequestModel

class CitiesRequest(
    private val repository: LocationRepository,
    private val stateCode: String,
    private val cityName: String,
) {
    suspend operator fun invoke() =
        repository.service.getCities(
            model = LocationRequestModel(stateCode, cityName),
        )
}
