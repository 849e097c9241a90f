/*
 * Removes a product by sku through the shared wishlist service and catches any failure into the
 * returned Result. Either outcome is reported to the callback, and success also posts a
 * RemoveFromWishlist analytics event with no seller id.
 */
package app.cache2

import app.action.AnalyticsEventType
import app.action.AnalyticsTracker
import app.action.WishlistEventData
import com.galnevik.android.model.entities.CategoryNode
import kotlinx.coroutines.CoroutineScope

suspend fun removeFromWishlist(
    scope: CoroutineScope,
    sku: String,
    price: Double,
    category: CategoryNode?,
    callback: (success: Boolean, msg: String) -> Unit
): Result<Any?> {
    val wishlistResult = scope.runCatching {
        WishlistScopes.wishlistService.removeProduct(sku)
    }
    wishlistResult.onSuccess { _ ->
        AnalyticsTracker.getInstance().eventBus.post(
            WishlistEventData(
                AnalyticsEventType.RemoveFromWishlist,
                sku,
                null,
                price,
                category
            )
        )
        callback(true, "")
    }
    wishlistResult.onFailure {
        // The thrown error is ignored, and the callback always gets this same fixed message.
        callback(false, "No se pudo eliminar el producto de tus favoritos")
    }
    return wishlistResult
}
