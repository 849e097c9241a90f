/*
 * Makes one getWishLists call on the given service and returns its result unchanged.
 */
package app.sync

import com.galnevik.android.modules.favorites.data.source.FavoritesApiService

class WishListsFetchContinuation(
    private val service: FavoritesApiService,
) {
    suspend fun fetch() = service.getWishLists()
}
