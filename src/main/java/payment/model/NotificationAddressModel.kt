/*
 * Wraps the nullable Notifications opt-ins; it has no default, so callers must pass it.
 */
package payment.model

data class NotificationAddressModel(
    val optIns: Notifications?
)
