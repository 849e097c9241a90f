package app.favorites.continuations

import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel

/**
 * Suspends until runBackup finishes and passes its result back as Any?.
 */
internal suspend fun FavoritesViewModel.syncFavorites(): Any? {
    return favorites.runBackup()
}
