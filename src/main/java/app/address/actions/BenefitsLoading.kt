package app.address.actions

/**
 * The benefits are being fetched; the screen shows its spinner.
 */
object BenefitsLoading : BenefitsState()
