package states

import app.address.actions.BenefitState

/**
 * The loyalty sign-up screen before any account was sent.
 */
object RegisterLoyaltyState : BenefitState() {
    @JvmField
    val INITIAL: BenefitState = this
}
