/*
 * Sends an edit request for wish list wishListId through the repository's API service, with a
 * request model holding the SKU twice.
 */
package favorites

import com.galnevik.android.modules.favorites.data.models.WishListRequestModel

internal class EditWishListCall(
    private val repository: FavoritesCollectionRepository,
    private val wishListId: Int,
    private val sku: String
) {
    suspend operator fun invoke() = repository.apiService.editWishList(
        wishListId,
        WishListRequestModel(
            sku,
            sku
        )
    )
}
