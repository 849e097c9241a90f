/*
 * Wraps a FirebaseAnalytics instance behind a blocklist filter and provides a recursive
 * Map-to-Bundle conversion. By default the instance comes from a process-wide holder, created
 * lazily once under a lock. The conversion maps a few known keys to Firebase Param constants and
 * keeps other keys as they are.
 */
package analytics

import android.os.Bundle
import androidx.core.os.bundleOf
import app.analytics.filter.BlocklistEventFilter
import com.google.firebase.FirebaseApp
import com.google.firebase.analytics.FirebaseAnalytics
import firebase.AnalyticsScope
import firebaseanalytics.FirebaseAnalyticsHolder

class FirebaseTracker(
    val analytics: FirebaseAnalytics = AnalyticsScope.firebaseAnalytics(),
    blockList: List<String> = emptyList(),
) : BlocklistEventFilter(blockList) {

    companion object {
        /**
         * Lists holding maps become lists of Bundles by recursion, so two item maps give two
         * Bundles; a list with no maps is kept unchanged. Strings are cut to 100 characters, and
         * all other values pass through.
         */
        @Suppress("UNCHECKED_CAST")
        fun Map<String, Any>.toBundle(): Bundle = bundleOf(
            *map { p ->
                val k = when (p.key) {
                    "search_term" -> FirebaseAnalytics.Param.SEARCH_TERM
                    "items" -> FirebaseAnalytics.Param.ITEMS
                    "item_list_id" -> FirebaseAnalytics.Param.ITEM_LIST_ID
                    "item_list_name" -> FirebaseAnalytics.Param.ITEM_LIST_NAME
                    "screen_name" -> FirebaseAnalytics.Param.SCREEN_NAME
                    "screen_class" -> FirebaseAnalytics.Param.SCREEN_CLASS
                    else -> p.key
                }

                val v: Any = when (p.value) {
                    is List<*> -> (p.value as List<*>)
                        .filterIsInstance<Map<*, *>>()
                        .map { (it as Map<String, Any>).toBundle() }
                        .takeUnless(List<*>::isEmpty)
                        ?: p.value

                    is String -> (p.value as String).take(100)

                    else -> p.value
                }

                k to v
            }.toTypedArray()
        )
    }
}

/**
 * Double-checked: the unlocked read skips locking once set, and the second read inside the lock
 * stops two threads from both creating and storing an instance.
 */
private fun AnalyticsScope.firebaseAnalytics(): FirebaseAnalytics = FirebaseAnalyticsHolder.instance
    ?: synchronized(FirebaseAnalyticsHolder.lock) {
        FirebaseAnalyticsHolder.instance
            ?: FirebaseAnalytics.getInstance(FirebaseApp.getInstance().applicationContext).also {
                FirebaseAnalyticsHolder.instance = it
            }
    }
