/*
 * Gets a shipping estimate for a SKU through the shared shipping cache. For a logged-in user, the
 * first address marked as default shipping supplies postcode, region, municipality and city.
 * Without a login or such an address, only the SKU is sent. getOrFetch on ShippingCacheImpl
 * chooses between a kept value and running the request lambda. cachedEstimate reads the same cache
 * without a request.
 */
package app.plp.recommendations

import android.content.Context
import app.coroutines3.AddressBuffer
import app.coroutines3.AddressSource
import app.coroutines3.AuthProvider
import app.coroutines3.ShippingCacheImpl
import app.di.AppUtils
import com.galnevik.android.modules.plp.data.models.ShippingEstimateModel
import com.galnevik.android.modules.plp.data.sources.CatalogService
import payment.model.CustomerAddress
import app.coroutines.CoroutineUtils

class ShippingEstimateService(val context: Context, val service: CatalogService, val shippingCache: AuthProvider, val addressBuffer: AddressBuffer) {
    suspend fun estimateShipping(sku: String): Any? {
        var defaultAddressShipping: CustomerAddress? = null
        if (AppUtils.isUserLoggedIn(context)) {
            // Throws ClassCastException if addressBuffer is not an AddressSource.
            val list = (addressBuffer as AddressSource).loadAddresses()

            defaultAddressShipping = list.values.firstOrNull { it.defaultShipping == true }
        }

        val params = buildMap<String, String?> {
            put("sku", sku)
            put("postcode", defaultAddressShipping?.postcode)
            put("region", defaultAddressShipping?.region)
            put("municipality", defaultAddressShipping?.municipality)
            put("city", defaultAddressShipping?.city)
        }
        // Parameters without a value are left out of the request
        val query = params.mapNotNull { (key, value) -> value?.let { key to it } }.toMap()

        return (shippingCache as ShippingCacheImpl).getOrFetch(sku) {
            return@getOrFetch try {
                CoroutineUtils.callApi {
                    service.getItemShippingEstimate(query)
                } as ShippingEstimateModel?
            } catch (e: Throwable) {
                // Any error from the request, cancellation included, becomes a null estimate
                // instead of reaching the caller.
                null
            }
        }
    }

    /**
     * The estimate already kept for the SKU, without a request; null while none is kept, so the
     * item shows as pending until getShippingEstimate loads it.
     */
    fun cachedEstimate(sku: String): ShippingEstimateModel? =
        (shippingCache as ShippingCacheImpl).getIfLoaded(sku) as ShippingEstimateModel?
}
