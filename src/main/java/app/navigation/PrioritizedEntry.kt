/*
 * Orders navigation entries so that a greater entry is the more specific one: stickiness decides
 * first, then whether arguments are present, then how many, then the default flag, and finally the
 * order value.
 */
package app.navigation

import android.os.Bundle
import androidx.navigation.NavDestination

class PrioritizedEntry(
    val destination: NavDestination,
    val arguments: Bundle?,
    val isSticky: Boolean,
    val isDefault: Boolean,
    val order: Int,
) : Comparable<PrioritizedEntry> {
    /**
     * Example: two non-sticky entries with 3 and 1 arguments compare as 1, whatever their order
     * values.
     */
    fun compareEntries(other: PrioritizedEntry): Int {
        if (this.isSticky && !other.isSticky) return 1
        if (!this.isSticky && other.isSticky) return -1
        if (arguments != null && other.arguments == null) return 1
        if (arguments == null && other.arguments != null) return -1
        if (arguments != null) {
            // The !! cannot fail here, because the two checks above already returned when exactly
            // one side had arguments.
            val diff = arguments.size() - other.arguments!!.size()
            when {
                diff > 0 -> return 1
                diff < 0 -> return -1
            }
        }
        if (isDefault && !other.isDefault) return 1
        if (!isDefault && other.isDefault) return -1
        return order - other.order
    }

    override fun compareTo(other: PrioritizedEntry): Int = compareEntries(other)
}
