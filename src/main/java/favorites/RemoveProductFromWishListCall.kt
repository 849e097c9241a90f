/*
 * Asks the repository's API service to remove a product from wish list wishListId, sending a map
 * whose "configSku" key holds the product's SKU.
 */
package favorites

import app.collection.CollectionProductItem

internal class RemoveProductFromWishListCall(
    private val repository: FavoritesCollectionRepository,
    private val wishListId: Int,
    private val product: CollectionProductItem
) {
    suspend operator fun invoke() = repository.apiService.removeProductFromWishList(
        wishListId,
        mutableMapOf("configSku" to product.sku)
    )
}
