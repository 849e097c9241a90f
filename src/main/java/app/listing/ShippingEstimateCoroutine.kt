package app.listing

import app.di.AppUtils
import com.galnevik.android.model.entities.ProductSummary
import com.galnevik.android.model.entities.ShippingEstimateRequest

internal suspend fun CatalogViewModel.shippingEstimateCoroutine(product: ProductSummary) {
    // Only a logged-in user's default shipping address is sent; otherwise postcode, municipality
    // and city go as null.
    val customerAddress = when (AppUtils.isUserLoggedIn(context)) {
        true -> repository.shippingCache.address().values.find { it.defaultShipping }
        else -> null
    }

    ShippingEstimateRequest(
        sku = product.skuSimple,
        postcode = customerAddress?.postcode,
        municipality = customerAddress?.municipality,
        city = customerAddress?.city
    ).let { request ->
        repository.estimateShipping(request).let { estimate ->
            if (estimate.message.isNotEmpty()) {
                eventFlow.emit(Pair(product.skuSimple, estimate))
            }
        }
    }
}
