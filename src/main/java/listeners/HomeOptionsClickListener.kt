package listeners

import android.view.MenuItem
import androidx.viewpager.widget.ViewPager
import com.galnevik.android.R
import com.galnevik.android.modules.home.presentation.ui.HomeFragment

/**
 * The bottom navigation's home item while home shows: tapping it again goes back to the first
 * top-menu tab. Returns false so the navigation still handles the tap.
 */
class HomeOptionsClickListener(private val fragment: HomeFragment, private val id: Int) : MenuItem.OnMenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        fragment.view?.findViewById<ViewPager>(R.id.vpHome)?.currentItem = 0
        return false
    }
}
