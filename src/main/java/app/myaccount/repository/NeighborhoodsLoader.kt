package app.myaccount.repository

import payment.model.LocationRequestModel

// Suspend block that loads the neighborhoods for a region, municipality and city
internal class NeighborhoodsLoader(
    private val `owner`: LocationRepository,
    private val regionId: String,
    private val municipalityId: String,
    private val cityId: String
) : suspend () -> Any {
  /**
   * The three ids go into the request model in region, municipality, city order.
   */
  override suspend fun invoke(): Any = this.owner.service.getNeighborhoods(LocationRequestModel(regionId, municipalityId, cityId)).body()!!
}
