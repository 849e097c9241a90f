/*
 * Carries one CreditCardItem as a CardState value, compared by content.
 */
package app.address.actions

import app.myaccount.adapters.CreditCardItem

data class AddCreditCard(
    val item: CreditCardItem
): CardState()
