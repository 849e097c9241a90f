/*
 * Process-wide holders: a coroutine scope on Dispatchers.Default, a NotificationRepository fetched
 * once through the Hilt entry point when the object first loads, and a one-slot replaying flow for
 * login results.
 */
package app.cache

import app.di.ApplicationComponent
import app.notification.NotificationRepository
import com.galnevik.android.utils.GalnevikApplication
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.plus
import kotlin.coroutines.EmptyCoroutineContext

object SharedScopes {
    val scope: CoroutineScope = CoroutineScope(EmptyCoroutineContext) + Dispatchers.Default
    val repository: NotificationRepository =
        EntryPoints.get(
                GalnevikApplication.instance,
                ApplicationComponent::class.java
            ).notificationRepositoryProvider.get() as NotificationRepository

    /**
     * Login results published by the sign-in sheet; the latest one is kept for late collectors.
     */
    val loginResults = MutableSharedFlow<Any>(replay = 1)

    fun publishLoginResult(result: Any) {
        // This emit does not suspend, so callers outside coroutines can publish, and the replay
        // slot keeps only the newest result.
        loginResults.tryEmit(result)
    }
}
