/*
 * Wraps a saved CreditCard as an entry for the payment-method list.
 */
package app.myaccount.adapters

import com.galnevik.android.modules.myaccount.domain.entities.CreditCard

data class CreditCardItem(val card: CreditCard) : Tagged(1) {
    override fun toString(): String = "Card(value=$card)"
}
