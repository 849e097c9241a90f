/*
 * Fetches a wish list's detail through the repository's API service, always with the fixed
 * pagination arguments 1 and 10.
 */
package favorites

import com.galnevik.android.shared.models.GenericPaginationRequestModel

internal class GetWishListDetailCall(
    private val repository: FavoritesCollectionRepository,
    private val wishListId: Int
) {
    suspend operator fun invoke() = repository.apiService.getWishListDetail(
        wishListId,
        GenericPaginationRequestModel(
            1,
            10
        )
    )
}
