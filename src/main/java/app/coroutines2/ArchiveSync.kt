/*
 * Holds a FavoritesCollectionRepository that is exposed publicly only as a SessionStore.
 */
package app.coroutines2

import domain.SessionStore
import favorites.FavoritesCollectionRepository

class ArchiveSync(repository: FavoritesCollectionRepository) {
    val repository: SessionStore = repository
}
