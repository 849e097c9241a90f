package wishlist

import androidx.datastore.preferences.core.intPreferencesKey

/**
 * DataStore keys of the favorites preferences.
 */
object WishListDefaults {
    /** The id of the user's default wish list; absent (read as 0) until one is known. */
    val defaultWishListId = intPreferencesKey("default_wish_list_id")
}
