package favorites

import com.galnevik.android.modules.favorites.data.models.WishListProductRequestModel

/**
 * Adds a product to the given wish list using the stored request.
 */
class AddProductToWishListAction(
    private val repository: FavoritesCollectionRepository,
    private val wishListId: Int,
    private val request: WishListProductRequestModel
) {
    /**
     * Each call sends the request again; nothing guards against repeats.
     */
    suspend operator fun invoke(): BasicBaseResponse {
        return repository.apiService.addProductToWishList(wishListId, request)
    }
}
