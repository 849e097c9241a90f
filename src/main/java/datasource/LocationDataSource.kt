package datasource

import account.model.AddressLevel
import account.model.LocationItem

/**
 * The address levels of the store's country (regions, municipalities, cities, neighborhoods) and
 * the address that a post code resolves to.
 */
interface LocationDataSource {

    suspend fun fetchRegions(): List<LocationItem>

    suspend fun fetchMunicipalities(region: String, municipality: String): List<LocationItem>

    suspend fun fetchCities(region: String, municipality: String): List<LocationItem>

    suspend fun fetchNeighborhoods(region: String, municipality: String, city: String): List<LocationItem>

    suspend fun resolvePostCodeAddress(postCode: String): Map<AddressLevel, String>
}
