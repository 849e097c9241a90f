package app.address.actions

/**
 * Asks for the benefits to be fetched again.
 */
object LoadBenefits : BenefitsEvent()
