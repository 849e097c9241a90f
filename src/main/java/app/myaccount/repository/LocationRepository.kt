/*
 * Supplies location lookups for address entry: regions, municipalities, cities and neighborhoods
 * as LocationItem lists, plus resolving a post code into named address levels. Each list lookup
 * gets a list of LocationModel from the location API service and converts it with the
 * AddressMapper. Municipalities and post-code resolution call the service directly. Cities,
 * neighborhoods and regions go through loader objects that are built with this repository and
 * invoked at once.
 */
package app.myaccount.repository

import account.model.AddressLevel
import app.checkout2.CheckoutException
import com.galnevik.android.modules.myaccount.data.source.LocationApiService
import payment.model.LocationRequestModel
import datasource.LocationDataSource
import kotlinx.coroutines.coroutineScope
import mappers.AddressMapper
import account.model.LocationItem
import com.galnevik.android.modules.myaccount.data.models.LocationModel
import java.net.HttpURLConnection

class LocationRepository(

  private val mappings: AddressMapper,
  val service: LocationApiService

) : LocationDataSource
{
  override suspend fun fetchMunicipalities(region: String, municipality: String): List<LocationItem>
  {
    // Only region and municipality are set on the request, and the middle field stays null. The
    // response body is cast straight to the model list.
    val payload = service.getMunicipalities(LocationRequestModel(region, null, municipality)).body() as List<LocationModel>
    return mappings.toModels(payload)
  }

  override suspend fun resolvePostCodeAddress(postCode: String): Map<AddressLevel, String>
  {
    // Only the post code is filled in, and the other four request fields are null.
    val locationRequestModel = LocationRequestModel(null, null, null, null, postCode)
    val response = service.resolvePostCode(locationRequestModel)
    // On success, each of the four address levels maps to its value, with null fields becoming
    // empty strings. A 404 throws CheckoutException, and any other failure throws
    // IllegalStateException through error().
    if (response.isSuccessful)
    {
      val data = response.body()!!
      return mapOf(
        AddressLevel.REGION to data.region.orEmpty(),
        AddressLevel.CITY to data.city.orEmpty(),
        AddressLevel.MUNICIPALITY to data.municipality.orEmpty(),
        AddressLevel.NEIGHBORHOOD to data.neighborhood.orEmpty()
      )
    }
    else if (response.code() == HttpURLConnection.HTTP_NOT_FOUND)
    {
      throw CheckoutException()
    }
    error("Request error")
  }

  override suspend fun fetchCities(region: String, municipality: String): List<LocationItem>
  {
    val payload = CitiesRequest(this, region, municipality)().body() as List<LocationModel>
    return mappings.toModels(payload)
  }

  override suspend fun fetchNeighborhoods(region: String, municipality: String, city: String): List<LocationItem>
  {
    // The loader takes region, city, municipality, which is not the order of this method's
    // parameters.
    val payload = NeighborhoodsLoader(this, region, city, municipality)() as List<LocationModel>
    return mappings.toModels(payload)
  }

  override suspend fun fetchRegions(): List<LocationItem>
  {
    val payload = RegionsLoader(this)() as List<LocationModel>
    return mappings.toModels(payload)
  }
}
