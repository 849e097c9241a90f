/*
 * Notification preference flags, together with a selected frequency and the offered frequencies.
 */
package app.model

data class NotificationStatus(
    val promotionEnabled: Boolean,
    val deviceNotificationsEnabled: Boolean,
    val emailSubscribed: Boolean,
    val frequencySelected: Frequency,
    val frequencies: List<Frequency>
)
