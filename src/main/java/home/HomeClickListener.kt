package home

import android.os.Bundle
import android.view.View
import app.ui.enums.ScreenName
import com.galnevik.android.modules.home.presentation.ui.HomeFragment
import com.galnevik.android.views.BaseActivity

/**
 * Clicks in the home header: 0 is the cart icon, 1 the search bar.
 */
class HomeClickListener(private val fragment: HomeFragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.activity as? BaseActivity ?: return
        when (id) {
            0 -> activity.openMainOrCart(1)
            1 -> activity.navigateTo(Bundle(), ScreenName.SEARCH)
        }
    }
}
