/*
 * Pairs a numeric id with a name for one digital invoice usage option.
 */
package account.model

data class DigitalInvoiceUsage(
    val id: Int,
    val name: String
)
