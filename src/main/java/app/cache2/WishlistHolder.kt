package app.cache2

import app.di.ApplicationComponent
import com.galnevik.android.utils.GalnevikApplication
import u6.m_2
import wishlist.FavoritesPreferences

object WishlistHolder {
    val wishlistPreferences: kx.f_2
    val dispatcher: i3.g_2

    /**
     * Both values come from one component lookup, made once when this object is first accessed.
     * Every later caller shares the same instances.
     */
    init {
        val component = m_2.G(GalnevikApplication.instance, WishlistEntryPoint::class.java) as ApplicationComponent
        wishlistPreferences = component.wishlistPreferencesProvider.get()
        dispatcher = component.dispatcherProvider.get()
    }

    // Blocks the calling thread until the first stored value is read.
    fun getWishlistCount(): Int = m_2.u0 {
        (m_2.E(wishlistPreferences) as FavoritesPreferences).wishlistCount
    }.toInt()
}
