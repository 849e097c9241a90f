package app.cache2

import app.action.AnalyticsEventType
import app.action.AnalyticsTracker
import app.action.WishlistEventData
import collections.util.k0_2
import com.galnevik.android.model.entities.CategoryModel2
import hx.e0_2

suspend fun addToWishlist(
    scope: e0_2,
    sku: String,
    supercatId: String,
    price: Double,
    productModel: CategoryModel2,
    callback: (success: Boolean, errorMsg: String, products: List<*>?) -> Unit,
): Result<Any?> {
    // runCatching catches every Throwable, coroutine cancellation included, and turns it into a
    // failed result.
    val wishlistResult = scope.runCatching {
        WishlistScopes.wishlistService.addProductToWishList(
            productSKU = sku,
            supercatId = supercatId,
            price = price,
        )
    }
    wishlistResult.onSuccess { collection ->
        if (sku.isNotEmpty()) {
            AnalyticsTracker.getInstance().eventBus.post(
                WishlistEventData(
                    AnalyticsEventType.AddToWishlist,
                    sku,
                    supercatId,
                    price,
                    productModel,
                ),
            )
        }
        callback(true, "", k0_2.D(collection.products))
    }
    wishlistResult.onFailure { throwable ->
        callback(false, throwable.localizedMessage ?: "", null)
    }
    // The outcome reaches the caller twice: through the callback and through this returned Result.
    return wishlistResult
}
