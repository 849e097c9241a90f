package app.cache2

import android.content.Context
import androidx.datastore.preferences.core.MutablePreferences
import androidx.datastore.preferences.core.edit

suspend fun clearSavedWishlist(context: Context) {
    // Runs the clear action on the wishlist dispatcher before dropping the saved key.
    @Suppress("UNCHECKED_CAST")
    WishlistHolder.dispatcher.edit(CacheClearAction(null) as suspend (MutablePreferences) -> Unit)

    // A failed key removal is only printed and never propagates to the caller.
    try {
        context.getSharedPreferences(
            "galnevikPreferences",
            Context.MODE_PRIVATE
        ).edit().remove("saveForLaterWishlistKey").commit()
    } catch (e: Exception) {
        e.printStackTrace()
    }
}
