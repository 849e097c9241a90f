/*
 * Runs one of three fragment actions on click, chosen by the integer given at construction.
 */
package app.favorites.collection

import android.view.View
import app.collections.PageLoadIdle
import com.galnevik.android.R
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment

class FavoritesClickListener(
    private val fragment: FavoritesMainFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> fragment.showSocialLogin()
            // Action 1 triggers the toolbar's cart menu item as if it were selected.
            1 -> fragment.binding!!.toolbar.menu.performIdentifierAction(R.id.cart, 0)
            else ->{fragment.binding!!.emptyState.root.visibility = View.GONE
                // Any action other than 0 or 1 hides the empty state and then dispatches
                // PageLoadIdle.
                fragment.viewModel.dispatch(PageLoadIdle.INSTANCE)}
        }
    }
}
