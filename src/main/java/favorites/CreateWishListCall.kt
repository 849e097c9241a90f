/*
 * Sends a create-wish-list request through the repository's API service, building the request
 * model with the SKU as both arguments.
 */
package favorites

import com.galnevik.android.modules.favorites.data.models.WishListRequestModel

internal class CreateWishListCall(
    private val repository: FavoritesCollectionRepository,
    private val sku: String
) {
    suspend operator fun invoke() = repository.apiService.createWishList(
        WishListRequestModel(
            sku,
            sku
        )
    )
}
