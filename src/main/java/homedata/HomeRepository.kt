package homedata

import com.galnevik.android.model.cms.TopMenuItem

/**
 * The home screen's data: the CMS top menu and the rate-app reminder.
 */
interface HomeRepository {
    /** The top menu of the home page, its strategy carousels filled with their products. */
    suspend fun getTopMenu(): List<TopMenuItem?>

    /** Counts this session for the rate-app reminder; true when the prompt is due. */
    suspend fun updateReminderCounters(): Boolean

    /** Whether the rate-app reminder is still on (no reminder stored yet counts as on). */
    suspend fun isReminderEnabled(): Boolean
}
