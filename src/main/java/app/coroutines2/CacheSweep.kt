/*
 * Keeps a FavoritesCoordinator that is exposed publicly only through its FavoritesActions type.
 */
package app.coroutines2

import favorites.actions.FavoritesActions
import favorites.FavoritesCoordinator

class CacheSweep(
   repository: FavoritesCoordinator,
) {
    val repository: FavoritesActions = repository
}
