/*
 * Turns one-off ScreenEffect events on the collection detail screen into messages shown through
 * `fragment.lazyHost`. Some events also refresh the cart badge or leave the screen. Any event that
 * matches none of the three branches is ignored.
 */
package app.favorites.collection

import androidx.navigation.fragment.NavHostFragment
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.ui.screens.CollectionDetailFragment
import com.galnevik.android.views.MainActivity
import app.collections.ItemChange
import app.collections.ScreenEffect
import app.collections.ShowErrorState

class CollectionDetailEventHandler(private val fragment: CollectionDetailFragment) : suspend (ScreenEffect) -> Unit {

    override suspend fun invoke(event: ScreenEffect) {
        // ItemChange.FIRST gets the product-added-to-cart handling below.
        val isAddedToCart = event == ItemChange.FIRST
        when {
            isAddedToCart -> {
                // The badge updates only when the host activity is a MainActivity; if there is no
                // activity or it is another type, this step does nothing.
                fragment.activity?.let { (it as? MainActivity)?.updateCartBadge() }
                val o = fragment.lazyHost.value
                o.showSuccess(fragment.getString(R.string.label_productAddedToCart))
            }
            event is ShowErrorState -> {
                val o = fragment.lazyHost.value
                // An empty message falls back to the generic request error; for example, "" shows
                // label_error_request, while "Timeout" is shown as given.
                o.showError(event.message.takeIf { it.isNotEmpty() } ?: fragment
                    .getString(R.string.label_error_request))
            }
            event == ItemChange.SECOND -> {
                val o = fragment.lazyHost.value
                o.showError(fragment.getString(R.string.label_deletedCollection))
                // After the deleted-collection message, NavHostFragment.findNavController(fragment).popBackStack() runs.
                NavHostFragment.findNavController(fragment).popBackStack()
            }
        }
    }
}
