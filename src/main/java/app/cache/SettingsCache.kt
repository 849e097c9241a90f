/*
 * Holds the shared call map and context for settings requests. Turns an allowed-domain response
 * into a deduplicated list of bare host names stored in the memory cache. Results are announced
 * through EventBus as TextFlagEvent values keyed by cache key.
 */
package app.cache

import android.content.Context
import app.di.MemoryCacheManager
import app.events.TextFlagEvent
import timber.log.Timber
import org.greenrobot.eventbus.EventBus
import retrofit2.Call

class SettingsCache(
    val callMap: HashMap<String, Call<Any>>,
    val context: Context
) {
    
    companion object {
        fun postCacheEvent(key: String, success: Boolean) {
            EventBus.getDefault().post(TextFlagEvent(key, success))
        }
    }
    
    fun storeAllowedDomains(key: String, allowedDomains: List<String>) {
        val domainList = ArrayList<String>()

        allowedDomains.forEach { domain: String ->
            try {
                if (domain.isNotEmpty()) {
                    var cleanedDomain = domain.replace("http://".toRegex(), "")
                    cleanedDomain = cleanedDomain.replace("https://".toRegex(), "")
                    cleanedDomain = cleanedDomain.replace("www.".toRegex(), "")
                    // Only the text before the first slash is kept, so the example yields
                    // "shop.com".
                    val parts = cleanedDomain.split("/".toRegex()).toTypedArray()
                    val baseDomain = if (parts.isNotEmpty()) parts[0] else ""
                    if (!baseDomain.isNullOrEmpty()) {
                        domainList.add(baseDomain)
                    }
                }
            } catch (e: Exception) {
                Timber.d(e.localizedMessage ?: "")
            }
        }

        // toSet builds a LinkedHashSet, so duplicates collapse and first-seen order is kept.
        val uniqueDomainList = ArrayList<String>(domainList.toSet())
        MemoryCacheManager.getInstance().put(uniqueDomainList, key)
        // The event and the removal happen even when no domain survived, so an empty list is still
        // cached and reported as success.
        postCacheEvent(key, true)
        callMap.remove(key)
    }
}
