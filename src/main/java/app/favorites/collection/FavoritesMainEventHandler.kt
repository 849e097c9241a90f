/*
 * Turns one-off PageAction events on the favorites main screen into UI reactions. ShowError shows
 * an error message, ReloadPage shows the social login, and ResetPage refreshes the cart badge and
 * confirms that a product was added to the cart.
 */
package app.favorites.collection

import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import com.galnevik.android.views.MainActivity
import app.collections.PageAction
import app.collections.ReloadPage
import app.collections.ResetPage
import app.collections.ShowError

class FavoritesMainEventHandler(private val fragment: FavoritesMainFragment) : suspend (PageAction) -> Unit {
    override suspend fun invoke(event: PageAction) {
        when (event) {
            is ShowError -> {
                val o = fragment.lazyHost.value
                // An empty message falls back to label_error_request, and a non-empty one is shown
                // unchanged.
                o.showError(event.message.takeIf {
                    it.isNotEmpty()
                } ?: fragment.getString(R.string.label_error_request))
            }
            is ReloadPage -> {
                fragment.showSocialLogin()
            }
            is ResetPage -> {
                // The badge updates only when the host activity is a MainActivity.
                fragment.activity?.let { (it as? MainActivity)?.updateCartBadge() }
                val o = fragment.lazyHost.value
                o.showSuccess(fragment.getString(R.string.label_productAddedToCart))
            }
        }
    }
}
