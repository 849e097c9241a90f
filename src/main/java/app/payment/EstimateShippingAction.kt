/*
 * Requests a shipping estimate by turning the request into a map for the catalog service, falling
 * back to an empty ShippingEstimateResponse when the call throws or returns no body.
 */
package app.payment

import com.galnevik.android.model.entities.ShippingEstimateRequest
import com.galnevik.android.model.entities.toMap
import com.galnevik.android.model.entities.ShippingEstimateResponse

class EstimateShippingAction(private val repository: CatalogRepository, private val request: ShippingEstimateRequest) {
   suspend operator fun invoke(): ShippingEstimateResponse {
       // Cancellation is caught here too, so a cancelled caller gets the default response.
       return runCatching {
           val requestMap = request.toMap()
           val responseCall = repository.catalogService.getItemShippingEstimate(requestMap)
           val responseObj = responseCall.body()
           responseObj
       }.getOrNull() ?: ShippingEstimateResponse()
   }
}
