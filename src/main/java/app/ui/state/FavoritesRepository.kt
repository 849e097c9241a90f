package app.ui.state

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import app.coroutines3.AddressBuffer
import com.galnevik.android.modules.favorites.data.models.CollectionModel
import com.galnevik.android.modules.favorites.data.source.FavoritesApiService
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import app.coroutines.CoroutineUtils.callApi
import wishlist.FavoritesPreferences

/**
 * Repository for the favorites/wish-list module.
 */
class FavoritesRepository(
    /** Provides the stored ID of the default wish list. */
    val favoritesPreferences: Flow<FavoritesPreferences>,
    /** DataStore the default wish list ID is saved to. */
    val dataStoreFavorite: DataStore<Preferences>,
    /** Source of the user's collections. */
    val collectionBuffer: AddressBuffer,
    /** API service for wish lists. */
    val service: FavoritesApiService,
) {
    // ── Wish List Defaults ────────────────────────────────────────────────────

    /**
     * Returns the stored default wish-list ID, falling back to:
     * 1. fetchCollections → find the one marked as default
     * 2. Create a new default one if none exists.
     * The ID found by a fallback is saved to DataStore.
     */
    suspend fun getDefaultCollectionId(): Int {
        val stored = favoritesPreferences.first().defaultWishListId
        // Zero means no ID has been stored, so zero is never accepted as a real collection ID.
        if (stored != 0) return stored

        val collections = collectionBuffer.getCollections()
        // When several collections are marked default, the first one returned wins.
        val defaultCollection = collections.firstOrNull { it.default }
            ?: getOrCreateDefaultCollection()
        val collectionId = defaultCollection.id
        // Persisting the ID lets later calls return from the stored value without hitting the
        // network.
        dataStoreFavorite.edit { SaveCollectionIdAction(collectionId).execute(it) }
        return collectionId
    }

    /** Creates a new default wish list and marks it as the default one if it is not already. */
    suspend fun getOrCreateDefaultCollection(): CollectionModel {
        val collection: CollectionModel = callApi { CreateWishListAction(this).execute() }
        // Skips the second request when the server already marked the new list as default.
        if (!collection.default) {
            callApi { SetDefaultWishListAction(this, collection).execute() }
        }
        return collection
    }

}
