/*
 * Holds a single non-null boolean status from an account-disable response.
 */
package payment.model

data class DisableAccountResponse(val status: Boolean)
