/*
 * Pairs a map of pending Retrofit calls, keyed by cache key, with a SettingsCache that shares that
 * same map, and adds an empty-context coroutine scope.
 */
package app.cache

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import retrofit2.Call
import kotlin.coroutines.EmptyCoroutineContext

class CallCoordinator(
    val callMap: HashMap<String, Call<Any>>,
    context: Context
) {
    val scope: CoroutineScope = CoroutineScope(EmptyCoroutineContext)
    val cache: SettingsCache = SettingsCache(callMap, context)
}
