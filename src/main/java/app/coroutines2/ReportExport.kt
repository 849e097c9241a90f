/*
 * Stores a FavoritesCollectionRepository privately, typed as SessionStore. The class declares no
 * methods.
 */
package app.coroutines2

import domain.SessionStore
import favorites.FavoritesCollectionRepository

class ReportExport(repository: FavoritesCollectionRepository) {
    private val repository: SessionStore = repository
}
