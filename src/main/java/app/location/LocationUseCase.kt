/*
 * Loads the sorted option names for the address level after the one the user just picked. It
 * merges that pick into the country's current location so that each fetch gets the parent names it
 * needs.
 */
package app.location

import account.model.AddressLevel
import account.model.CountryLocation
import app.myaccount.repository.LocationRepository
import datasource.LocationDataSource

class LocationUseCase(repository: LocationRepository) {
    private val repository: LocationDataSource = repository

    suspend fun getLocations(
        level: AddressLevel,
        location: CountryLocation,
        value: String
    ): List<String> {
        // This copy lets the new value override the stored one for this level without writing back
        // to location.location.
        val address = mutableMapOf<AddressLevel, String>()

        address.putAll(location.location)
        address[level] = value

        // Options are loaded for the level that follows the one just selected
        val levels = location.typeLocationMap.keys.toList()
        // Level order is the key order of typeLocationMap. With keys [REGION, CITY, MUNICIPALITY],
        // picking CITY loads MUNICIPALITY, and picking MUNICIPALITY reaches index 3, which gives
        // an empty list. A level missing from the keys has index -1, so the first level is loaded.
        val nextLevel = levels.getOrNull(levels.indexOf(level) + 1) ?: return emptyList()

        // Levels not yet chosen become empty strings, not null. Note that neighbourhood holds the
        // MUNICIPALITY value.
        val region = address[AddressLevel.REGION].orEmpty()
        val city = address[AddressLevel.CITY].orEmpty()
        val neighbourhood = address[AddressLevel.MUNICIPALITY].orEmpty()

        val locations = when (nextLevel) {
            AddressLevel.REGION -> repository.fetchRegions()
            AddressLevel.CITY -> repository.fetchCities(region, neighbourhood)
            AddressLevel.MUNICIPALITY -> repository.fetchMunicipalities(region, city)
            AddressLevel.NEIGHBORHOOD -> repository.fetchNeighborhoods(region, city, neighbourhood)
        }

        // Only names are kept, sorted in natural string order.
        return locations.map { it.name }.sortedBy { it }
    }
}
