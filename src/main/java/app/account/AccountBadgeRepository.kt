package app.account

import app.di.ApplicationComponent
import app.notification.NotificationRepository
import com.galnevik.android.utils.GalnevikApplication
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AccountBadgeRepository {

    /**
     * Feeds the account tab's badge with the unread notification count: each value of the
     * notification repository's unread count goes to onCount, on the main thread, for as long as
     * the app runs.
     */
    @JvmStatic
    fun loadBadgeState(onCount: (Any?) -> Any?) {
        val component = GalnevikApplication.instance.generatedComponent() as ApplicationComponent
        val repository = component.notificationRepositoryProvider.get() as NotificationRepository
        CoroutineScope(Dispatchers.Main).launch {
            repository.getUnreadCount().collect { value -> onCount(value) }
        }
    }
}
