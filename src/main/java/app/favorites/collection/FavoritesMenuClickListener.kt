/*
 * Handles a toolbar menu click according to `kind`. Kind 0 shows the social login on a
 * FavoritesMainFragment. Kind 1 opens the create dialog with an empty name under the tag
 * "EditCollection". Any other value scrolls a HomeFragment's pager. The fragment must be the type
 * that its kind casts to, or the click throws ClassCastException.
 */
package app.favorites.collection

import android.view.MenuItem
import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager
import com.galnevik.android.modules.favorites.presentation.ui.screens.FavoritesMainFragment
import com.galnevik.android.modules.home.presentation.ui.HomeFragment
import dialogs.DialogFactory
import app.collections.ItemAction

class FavoritesMenuClickListener(val fragment: Fragment, val kind: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val fragmentLoginDialog = fragment as FavoritesMainFragment
                fragmentLoginDialog.showSocialLogin()
            }
            1 -> {
                val fragmentModifiedDialog = fragment as FavoritesMainFragment
                // Uses the same "EditCollection" tag as the edit dialog opened from the detail
                // screen.
                val modalEditAddCollection = DialogFactory.newInstance("", ItemAction.CREATE)
                modalEditAddCollection.show(fragmentModifiedDialog.childFragmentManager, "EditCollection")
            }
            else -> {
                val fragmentSearch = fragment as HomeFragment
                val binding = fragmentSearch.binding
                val pager = binding.vpHome as ViewPager
                // scroll the pager back to its first page
                pager.setCurrentItem(0, true)
            }
        }
        // Every branch reports the click as consumed.
        return true
    }
}
