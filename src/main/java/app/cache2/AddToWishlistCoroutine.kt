/*
 * Adds a product through the shared wishlist service and turns any thrown failure into a Result.
 * It reports the outcome to the callback, and on success it also posts an analytics event, but
 * only when a sku was given.
 */
package app.cache2

import app.action.AnalyticsEventType
import app.action.AnalyticsTracker
import app.action.WishlistEventData
import app.collection.CollectionProductItem
import com.galnevik.android.model.entities.CategoryNode
import kotlinx.coroutines.CoroutineScope

suspend fun addToWishlist(
    scope: CoroutineScope,
    sku: String?,
    supercatId: String?,
    price: Double,
    category: CategoryNode?,
    callback: (success: Boolean, errorMsg: String, product: CollectionProductItem?) -> Unit,
): Result<Any?> {
    val wishlistResult = scope.runCatching {
        // A null sku or seller id is sent as an empty string rather than skipped.
        WishlistScopes.wishlistService.addProductToWishList(
            sku = sku.orEmpty(),
            sellerId = supercatId.orEmpty(),
            price = price,
        )
    }
    wishlistResult.onSuccess { collection ->
        if (!sku.isNullOrEmpty()) {
            AnalyticsTracker.getInstance().eventBus.post(
                WishlistEventData(
                    AnalyticsEventType.AddToWishlist,
                    sku,
                    supercatId,
                    price,
                    category,
                ),
            )
        }
        // The callback gets null when the returned collection has no product with this sku.
        callback(true, "", collection?.products?.firstOrNull { it.sku == sku })
    }
    wishlistResult.onFailure { throwable ->
        callback(false, throwable.localizedMessage ?: "", null)
    }
    return wishlistResult
}
