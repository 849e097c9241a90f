package app.cache

import app.config.ConfigRepository
import com.galnevik.android.utils.GalnevikApplication
import dagger.hilt.EntryPoints
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.plus
import kotlin.coroutines.EmptyCoroutineContext

object SharedScopes {
    /**
     * Combines a new Job and default dispatcher with the given context element.
     */
    val scope: CoroutineScope = CoroutineScope(EmptyCoroutineContext) + hd.e_2.e()
    /**
     * Resolved once, when the object is first used, through the Hilt entry point.
     */
    val repository: ConfigRepository =
        EntryPoints.get(
                GalnevikApplication.getAppContext(),
                NotificationsEntryPoint::class.java
            ).notificationServiceProvider().get()
}
