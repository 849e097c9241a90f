package app.sync

import com.galnevik.android.modules.favorites.data.source.FavoritesApiService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class FavoritesLoadContinuation(
    private val source: FavoritesModule,
    private val service: FavoritesApiService,
) {
    // A failed request or a missing result both fall back to an empty list
    suspend fun load() = runCatching {
        // The fetch runs on the IO context and the caller resumes once it completes.
        withContext(Dispatchers.IO) {
            WishListsFetchContinuation(service).fetch().body()
        }
    }.getOrNull() ?: emptyList()
}
