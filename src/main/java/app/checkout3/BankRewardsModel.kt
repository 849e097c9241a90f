/*
 * Holds a single card verification value string, with data-class equality.
 */
package app.checkout3

data class BankRewardsModel (
    val cvv: String
)
