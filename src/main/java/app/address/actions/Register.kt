/*
 * Pairs a LoyaltyProgram type with an account number string; both are required.
 */
package app.address.actions

import account.model.LoyaltyProgram

data class Register(
    val type: LoyaltyProgram,
    val accountNumber: String
) : LoyaltyAccountAction()
