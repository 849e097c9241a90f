/*
 * Removes the product with the given SKU from the default wish list, sending the SKU under the
 * configSku key, and returns the raw response.
 */
package favorites

import retrofit2.Response

class RemoveProductFromWishListAction(
    private val repository: FavoritesCoordinator,
    private val sku: String
) {
    suspend operator fun invoke(): Response<Unit> {
        return repository.favoriteApiService.removeProductFromWishList(
            repository.defaultWishListManager.getDefaultCollectionId().toInt(),
            mutableMapOf("configSku" to sku)
        )
    }
}
