package app.favorites.continuations

import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel

/**
 * Returns whatever syncCollections returns, untyped, so callers must cast the result.
 */
internal suspend fun FavoritesViewModel.loadFavorites(): Any? {
    return getAllCollection.syncCollections()
}
