/*
 * Carries one CreditCard; equality and hashing come from that single field.
 */
package app.address.actions

import com.galnevik.android.modules.myaccount.domain.entities.CreditCard

data class CardSaved(val card: CreditCard) : CancelOrderCallback()
