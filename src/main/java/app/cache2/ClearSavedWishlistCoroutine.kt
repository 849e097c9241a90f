package app.cache2

import android.content.Context
import com.facebook.login.z_2

suspend fun clearSavedWishlist(context: Context) {
    // Runs the clear action on the wishlist dispatcher before dropping the saved key.
    z_2.b0(WishlistHolder.dispatcher, CacheClearAction(null))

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
