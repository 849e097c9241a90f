/*
 * Builds one CysaDexFragment page per top menu item, passing the item and fixed listing flags as
 * arguments, and uses the item's label as the page title.
 */
package topmenu

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentStatePagerAdapter
import com.galnevik.android.model.cms.TopMenuItem
import com.galnevik.android.modules.cysadex.uiobjects.CysaDexFragment

/**
 * Pager adapter for the top menu submenus.
 */
class TopMenuPagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    /**
     * Assigning a new list does not refresh the pager by itself.
     */
    var topMenuModels: List<TopMenuItem> = emptyList()

    override fun getItem(position: Int): Fragment {
        val topMenuItem = topMenuModels[position]

        // Only the first page shows the order control: position 0 gives showOrder true, and
        // position 2 gives false.
        val args: Bundle = bundleOf(
            "topMenu" to topMenuItem,
            "listingType" to 7,
            "showOrder" to (position == 0),
            "showProgress" to false
        )

        return CysaDexFragment().apply {
            arguments = args
        }
    }

    override fun getCount(): Int {
        return topMenuModels.size
    }

    override fun getPageTitle(position: Int): CharSequence? {
        return topMenuModels[position].label
    }
}
