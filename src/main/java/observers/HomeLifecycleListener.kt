package observers

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.CoroutineContext

/**
 * A screen whose lifecycle is the scope of the work it starts (such as the notification permission
 * request): that work is cancelled when the screen is destroyed.
 */
interface HomeLifecycleListener : CoroutineScope {
    override val coroutineContext: CoroutineContext
        get() = (this as LifecycleOwner).lifecycleScope.coroutineContext
}
