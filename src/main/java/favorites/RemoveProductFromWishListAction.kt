package favorites

/**
 * Removes a product by config SKU from the default collection only.
 */
class RemoveProductFromWishListAction(
    private val repository: FavoritesCoordinator,
    private val sku: String
) {
    /**
     * The default collection id is looked up on every call and converted to Int.
     */
    suspend operator fun invoke(): BasicBaseResponse {
        return repository.favoritesApi.removeProductFromWishList(
            repository.defaultWishListManager.getDefaultCollectionId().toInt(),
            mapOf("configSku" to sku)
        )
    }
}
