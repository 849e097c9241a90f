/*
 * Estimates shipping for one product and emits it, keyed by the simple SKU, on eventFlow.
 */
package app.listing

import app.di.AppUtils
import app.payment.EstimateShippingAction
import com.galnevik.android.model.entities.ProductSummary
import com.galnevik.android.model.entities.ShippingEstimateRequest

internal suspend fun CatalogViewModel.shippingEstimateCoroutine(product: ProductSummary) {
    val customerAddress = when (AppUtils.isUserLoggedIn(context)) {
        // The first cached address marked as default shipping is used. With no such address, or
        // for a guest, postcode, municipality and city are null.
        true -> repository.cache.loadAddresses().values.find { it.defaultShipping == true }
        else -> null
    }

    ShippingEstimateRequest(
        sku = product.skuSimple,
        postcode = customerAddress?.postcode,
        municipality = customerAddress?.municipality,
        city = customerAddress?.city
    ).let { request ->
        EstimateShippingAction(repository, request)().let { estimate ->
            if (estimate.message.isNotEmpty()) {
                eventFlow.emit(Pair(product.skuSimple, estimate))
            }
        }
    }
}
