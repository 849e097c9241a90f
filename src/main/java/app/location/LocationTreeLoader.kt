/*
 * Builds a map of address-level option lists for one country. loadLocations always fetches
 * regions, then the levels that country uses. fetchLevel fills one map entry per level from the
 * repository, using the selected names as the parent levels. The map and the names are returned
 * together in a CountryLocation.
 */
package app.location

import account.model.AddressLevel
import account.model.AddressLevel.CITY
import account.model.AddressLevel.MUNICIPALITY
import account.model.AddressLevel.NEIGHBORHOOD
import account.model.AddressLevel.REGION
import account.model.CountryLocation
import account.model.LocationItem
import app.myaccount.repository.LocationRepository
import country.settings.Country

class LocationTreeLoader(
    private val repository: LocationRepository,
    private val country: Country
) {

    suspend fun loadLocations(names: Map<AddressLevel, String>): CountryLocation {
        val map = buildMap<AddressLevel, List<LocationItem>> {
            fetchLevel(this, REGION, names)

            // Each fetchLevel call reads only names, not entries fetched before it, and the calls
            // run one after another. Other countries get only the REGION entry.
            when(country) {
                Country.MEXICO -> {
                    fetchLevel(this, CITY, names)
                    fetchLevel(this, MUNICIPALITY, names)
                    fetchLevel(this, NEIGHBORHOOD, names)
                }
                Country.COLOMBIA -> {
                    fetchLevel(this, MUNICIPALITY, names)
                }
                Country.PERU -> {
                    fetchLevel(this, MUNICIPALITY, names)
                    fetchLevel(this, CITY, names)
                }
                else -> Unit
            }
        }

        return CountryLocation(names, map)
    }

    // Loads the options of one address level; a failed request leaves an empty list.
    suspend fun fetchLevel(
        result: MutableMap<AddressLevel, List<LocationItem>>,
        level: AddressLevel,
        names: Map<AddressLevel, String>
    ) {
        // Absent names are passed on as empty strings rather than null.
        val regionName = names[REGION].orEmpty()
        val cityName = names[CITY].orEmpty()
        val municipalityName = names[MUNICIPALITY].orEmpty()

        val locationResponse = runCatching {
            when(level) {
                REGION ->
                    repository.fetchRegions()
                // With no names at all, child levels are not requested and get an empty list. If
                // any name is present the request is made, even when the parent names used here
                // are absent.
                MUNICIPALITY ->
                    if(names.isNotEmpty()) repository.fetchMunicipalities(regionName, cityName) else listOf()
                CITY ->
                    if(names.isNotEmpty()) repository.fetchCities(regionName, municipalityName) else listOf()
                NEIGHBORHOOD ->
                    if(names.isNotEmpty()) repository.fetchNeighborhoods(regionName, cityName, municipalityName) else listOf()
            }
        }.getOrNull().orEmpty()

        // Sorting by name gives a fixed display order. A repository exception has already become
        // an empty list above, so the level still gets an entry.
        result[level] = locationResponse.sortedBy { it.name }
    }
}
