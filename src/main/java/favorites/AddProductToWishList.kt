/*
 * Extension on FavoritesCoordinator that posts a product to a wish list through
 * CoroutineUtils.safeApiCall and returns the result of that call.
 */
package favorites

import com.galnevik.android.modules.favorites.data.models.WishListProductRequestModel
import app.coroutines.CoroutineUtils

suspend fun FavoritesCoordinator.addProductRequest(collectionId: Int, request: WishListProductRequestModel) =
        CoroutineUtils.safeApiCall {
            favoriteApiService.addProductToWishList(collectionId, request)
        }
