/*
 * Provides a process-wide background scope and the wishlist service that the add and remove
 * functions call. Both are created when the object is first accessed.
 */
package app.cache2

import app.di.ApplicationComponent
import com.galnevik.android.utils.GalnevikApplication
import dagger.hilt.EntryPoints
import favorites.actions.FavoritesActions
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

object WishlistScopes {
    // Base scope extended with a fresh job.
    val AppContextScope = CoroutineScope(
        Dispatchers.Default.plus(
            SupervisorJob()
        )
    )

    /**
     * The coordinator from the Hilt entry point is cast to FavoritesActions once, during object
     * initialization.
     */
    val wishlistService: FavoritesActions =
        EntryPoints.get(GalnevikApplication.instance, ApplicationComponent::class.java)
            .favoritesCoordinatorProvider.get() as FavoritesActions
}
