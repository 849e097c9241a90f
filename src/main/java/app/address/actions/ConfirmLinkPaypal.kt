/*
 * Holds two token strings and a nullable PaypalItem as a CardState.
 */
package app.address.actions

import app.myaccount.adapters.PaypalItem

data class ConfirmLinkPaypal(
    val token: String,
    val baToken: String,
    val item: PaypalItem?
) : CardState()
