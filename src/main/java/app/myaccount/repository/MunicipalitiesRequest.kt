/*
 * Asks the location service for municipalities, sending the state code and municipality name and
 * leaving the second request field null.
 */
package app.myaccount.repository

import payment.model.LocationRequestModel

class MunicipalitiesRequest(
    private val repository: LocationRepository,
    private val stateCode: String,
    private val municipalityName: String,
) {
    suspend operator fun invoke() =
        repository.service.getMunicipalities(
            model = LocationRequestModel(stateCode, null, municipalityName),
        )
}
