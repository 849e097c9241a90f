/*
 * Gathers the category, search, customer and catalog API services from the shared Retrofit client
 * and exposes them as public fields that the action classes read. Address loading is bridged from
 * a Retrofit callback into a suspending call, and an AddressSource wraps that loader so its
 * results are cached. The init block assigns customerApiService before building the AddressSource,
 * whose loader depends on it through fetchAddresses.
 */
package app.payment

import android.content.Context

import com.galnevik.android.model.RetrofitClient
import com.galnevik.android.model.catalog.SimilarProductsRequest
import com.galnevik.android.model.category.CategoryAPIService
import com.galnevik.android.model.customer.CustomerAPIService
import com.galnevik.android.model.search.SearchAPIService
import com.galnevik.android.modules.cysadex.data.source.CatalogService

import app.coroutines3.AddressSource
import app.coroutines3.AuthProvider
import app.cache.ResponseCallback as ContinuationCallback

import kotlinx.coroutines.suspendCancellableCoroutine

import kotlin.coroutines.cancellation.CancellationException

import retrofit2.Call

import kotlin.time.Duration.Companion.minutes

class CatalogRepository(context: Context, val shippingCache: AuthProvider) {
    val categoryApi: CategoryAPIService
    val searchApi: SearchAPIService
    val customerApiService: CustomerAPIService
    val catalogService: CatalogService
    val cache: AddressSource
    suspend fun fetchAddresses(): Map<Any, Any> {
        // Any failure other than cancellation, including a failed enqueue, yields an empty map
        // rather than an exception.
        return runCatching {
            val call = customerApiService.getAllAddresses() as Call<Any>
            // Suspends the coroutine until ContinuationCallback, which is handed the continuation,
            // resumes it with the address map or an error.
            val result = suspendCancellableCoroutine<Map<Any, Any>> { continuation ->
                call.enqueue(ContinuationCallback(1, this, continuation))
            }
            result
        }.onFailure { if (it is CancellationException) throw it }.getOrNull() ?: emptyMap()
    }

    /**
     * Returns null when the request throws or the body is null; runCatching catches every
     * exception here, cancellation included.
     */
    suspend fun fetchSponsoredProducts(request: SimilarProductsRequest): List<Any>? {
        return runCatching {
            val responseCall = catalogService.getSponsoredProducts(request)
            val responseBody = responseCall.body()
            responseBody
        }.getOrNull()
    }

    /**
     * Starts the call asynchronously and returns at once; ResponseCallback later hands result
     * either a success with the body or a failure.
     */
    fun enqueueCall(call: Call<Any>, result: (Result<Any?>) -> Unit) {
        val nullable = ResponseCallback(this, result)
        call.enqueue(nullable)
    }

    init {
        val rc = RetrofitClient.sharedInstance()
        categoryApi = rc.getCategoryAPIService()
        val rc2 = RetrofitClient.sharedInstance()
        searchApi = rc2.getSearchAPIService()
        val rc3 = RetrofitClient.sharedInstance()
        customerApiService = rc3.getCustomerAPIService()
        val rc4 = RetrofitClient.sharedInstance()
        val retrofit = rc4.getMapiRetrofitClient()
        catalogService = retrofit.create(CatalogService::class.java)
        // Cached addresses expire after 30 minutes
        val expirationDuration = 30.minutes
        // Each time AddressSource invokes this loader, fetchAddresses issues a new address
        // request.
        val fetchImpl = AddressSource(expirationDuration) { fetchAddresses() }
        cache = fetchImpl
    }
}
