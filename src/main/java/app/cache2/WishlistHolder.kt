/*
 * Holds the favorites flow and preferences DataStore, both fetched once from the application's
 * Hilt entry point when the object is first used. The Int read takes defaultWishListId from the
 * first emitted value.
 */
package app.cache2

import app.di.ApplicationComponent
import com.galnevik.android.utils.GalnevikApplication
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import dagger.hilt.EntryPoints
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import wishlist.FavoritesPreferences

object WishlistHolder {
    /**
     * Typed as a star flow, so readers cast each value, as getWishlistCount does with
     * FavoritesPreferences.
     */
    val wishlistPreferences: Flow<*>
    val dispatcher: DataStore<Preferences>

    init {
        val component = EntryPoints.get(GalnevikApplication.instance, ApplicationComponent::class.java)
        wishlistPreferences = component.favoritesFlowProvider.get() as Flow<*>
        @Suppress("UNCHECKED_CAST")
        dispatcher = component.favoritesPreferencesStoreProvider.get() as DataStore<Preferences>
    }

    // Blocks the calling thread until the first stored value is read.
    fun getWishlistCount(): Int = runBlocking {
        (wishlistPreferences.first() as FavoritesPreferences).defaultWishListId
    }.toInt()
}
