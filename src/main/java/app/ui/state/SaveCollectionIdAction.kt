package app.ui.state

import androidx.datastore.preferences.core.MutablePreferences
import wishlist.WishListDefaults

/**
 * Saves the default wish list ID to DataStore.
 */
class SaveCollectionIdAction(val collectionId: Int) {
    /**
     * Overwrites any previously stored default wish-list ID in this edit.
     */
    fun execute(preferences: MutablePreferences) {
        preferences[WishListDefaults.defaultWishListId] = collectionId
    }
}
