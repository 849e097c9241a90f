/*
 * Holds a single nullable whatsapp flag, so null stays distinct from false.
 */
package payment.model

data class Notifications(
    val whatsapp: Boolean?
)
