/*
 * Adds a product to one wish list. Invoking the action sends the stored request for the stored
 * list id through the repository's API service and returns the raw Retrofit response typed as a
 * CollectionModel.
 */
package favorites

import com.galnevik.android.modules.favorites.data.models.CollectionModel
import com.galnevik.android.modules.favorites.data.models.WishListProductRequestModel
import retrofit2.Response

class AddProductToWishListAction(
    private val repository: FavoritesCollectionRepository,
    private val wishListId: Int,
    private val request: WishListProductRequestModel
) {
    suspend operator fun invoke(): Response<CollectionModel> {
        return repository.apiService.addProductToWishList(wishListId, request)
    }
}
