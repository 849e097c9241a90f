/*
 * Fetches one page of a wish list's detail. The page number and page size are wrapped in a
 * pagination request, and the Retrofit response is returned to the caller without checking its
 * status.
 */
package favorites

import com.galnevik.android.modules.favorites.data.models.CollectionModel
import com.galnevik.android.shared.models.GenericPaginationRequestModel
import retrofit2.Response

class WishListPageFetcher(
    private val repository: FavoritesCollectionRepository,
    private val wishListId: Int,
    private val page: Int,
    private val pageSize: Int
) {
    suspend operator fun invoke(): Response<CollectionModel> {
        return repository.apiService.getWishListDetail(
            wishListId,
            GenericPaginationRequestModel(page, pageSize)
        )
    }
}
