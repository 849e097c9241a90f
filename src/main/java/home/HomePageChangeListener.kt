package home

import androidx.viewpager.widget.ViewPager
import app.action.AnalyticsTracker
import app.action.TabViewData
import com.galnevik.android.modules.home.presentation.ui.HomeFragment

/**
 * Tracks each top-menu tab the user moves to on the home pager.
 */
class HomePageChangeListener(private val fragment: HomeFragment) : ViewPager.SimpleOnPageChangeListener() {
    override fun onPageSelected(position: Int) {
        val pager = fragment.view?.findViewById<ViewPager>(com.galnevik.android.R.id.vpHome) ?: return
        val title = pager.adapter?.getPageTitle(position)?.toString() ?: return
        AnalyticsTracker.instance.eventBus.post(TabViewData(title))
    }
}
