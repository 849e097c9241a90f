/*
 * Wraps one CreditCardItem as a CardState; equality follows that item.
 */
package app.address.actions

import app.myaccount.adapters.CreditCardItem

data class RemoveCreditCard(val item: CreditCardItem) : CardState()
