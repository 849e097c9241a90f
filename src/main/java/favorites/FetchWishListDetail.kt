/*
 * Extension on FavoritesCoordinator that requests one page of a wish list's detail through
 * CoroutineUtils.safeApiCall and returns the result.
 */
package favorites

import com.galnevik.android.shared.models.GenericPaginationRequestModel
import app.coroutines.CoroutineUtils

suspend fun FavoritesCoordinator.getWishListDetailRequest(id: Int, page: Int, pageSize: Int) =
        CoroutineUtils.safeApiCall {
            favoriteApiService.getWishListDetail(id, GenericPaginationRequestModel(page, pageSize))
        }
