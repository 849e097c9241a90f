/*
 * Wraps a Frequency value as a NotificationSettingsAction, compared by value.
 */
package notifications

import app.model.Frequency

data class UpdateNotificationFrequency(val frequency: Frequency) : NotificationSettingsAction()
