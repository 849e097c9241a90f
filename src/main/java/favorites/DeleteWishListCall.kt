/*
 * Asks the repository's API service to delete the wish list wishListId.
 */
package favorites

internal class DeleteWishListCall(
    private val repository: FavoritesCollectionRepository,
    private val wishListId: Int
) {
    suspend operator fun invoke() = repository.apiService.deleteWishList(
        wishListId
    )
}
