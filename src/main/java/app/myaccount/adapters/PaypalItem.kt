/*
 * PayPal entry; isRegistered chooses between the account-details row and the add-prompt row.
 */
package app.myaccount.adapters

data class PaypalItem(val isRegistered: Boolean, val email: String?, val name: String?) : Tagged(1) {
    override fun toString(): String = "Paypal(isRegistered=$isRegistered, email=$email, name=$name)"
}
