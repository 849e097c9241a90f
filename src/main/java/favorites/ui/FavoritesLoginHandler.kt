/*
 * When a sticky login event arrives on the main thread, this handler resets the favorites view
 * model to the idle page-load state and then removes that sticky event.
 */
package favorites.ui

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import app.collections.PageLoadIdle
import app.events.LoginEvent
import com.galnevik.android.modules.favorites.presentation.business.viewmodels.FavoritesViewModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class FavoritesLoginHandler(fragment: Fragment) {
    val viewModelLazy: Lazy<FavoritesViewModel>

    init {
        viewModelLazy = fragment.viewModels()
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onLogin(loginEvent: LoginEvent) {
        viewModelLazy.value.dispatch(PageLoadIdle.INSTANCE)
        // Removing the sticky event stops later subscribers from receiving this same login again.
        EventBus.getDefault().removeStickyEvent(loginEvent)
    }
}
