package intents

import app.address.actions.CardState

/**
 * Sent by the payment methods screen once the customer confirms unlinking the PayPal account.
 */
object UnlinkConfirmed : CardState()
