package app.address.actions

/**
 * Benefits state that holds the list of invoice benefits to show.
 */
data class ShowingBenefits(
    val benefits: List<InvoiceBenefitsPage.Benefit>
): BenefitsState()
