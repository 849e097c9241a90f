package app.cache2

import app.di.ApplicationComponent
import com.galnevik.android.utils.GalnevikApplication
import du.l_2
import favorites.FavoritesActions
import jd.y0_2
import u6.m_2

object WishlistScopes {
    // Base scope extended with a fresh job.
    val AppContextScope = mx.d_2(
        y0_2.d(l_2.d).d.c(
            hd.e_2.e()
        )
    )

    /**
     * The add and remove functions in this package share this one instance, resolved on first
     * access.
     */
    val wishlistService: FavoritesActions =
        (m_2.G(GalnevikApplication.instance, WishlistEntryPoint::class.java) as ApplicationComponent)
            .favoritesActionsProvider.get()
}
