/*
 * Immutable value pairing a numeric id with a name; equality compares both.
 */
package account.model

data class InvoiceTaxRegimen(
    val id: Int,
    val name: String
)
