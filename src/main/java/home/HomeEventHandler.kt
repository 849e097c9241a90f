package home

import android.content.Context
import android.view.View
import app.di.AppUtils
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.events.TextSourceEvent
import com.galnevik.android.databinding.FragmentHomeBinding
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Shows on the home screen the messages other screens post on the event bus (for example after a
 * sign-in), while the home is the screen in front.
 */
class HomeEventHandler(private val context: Context) {

    private var view: View? = null

    fun register(binding: FragmentHomeBinding) {
        view = binding.root
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    fun unregister() {
        EventBus.getDefault().unregister(this)
        view = null
    }

    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onMessageReceived(event: TextSourceEvent) {
        val anchor = view ?: return
        // A message posted while another screen covers the home is that screen's: it stays for it.
        if (anchor.findViewTreeLifecycleOwner()?.lifecycle?.currentState?.isAtLeast(Lifecycle.State.RESUMED) != true) return
        // Removed once shown, so the message is not shown again on the next registration.
        EventBus.getDefault().removeStickyEvent(event)
        AppUtils.showSnackbarSimple(context, event.source, anchor, event.text, 5000)
    }
}
