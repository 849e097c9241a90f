package app.favorites.continuations

import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import app.collection.CollectionProductItem
import kotlinx.coroutines.flow.Flow

/**
 * The products of the default wish list, starting from its first page; suspends until runBackup
 * finishes and passes its result back.
 */
internal suspend fun FavoritesViewModel.syncFavorites(): Flow<List<CollectionProductItem>> {
    return getFavorites.runBackup()
}
