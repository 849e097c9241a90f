package app.address.actions

/**
 * Form action raised when the user confirms the invoice form: the form's values, to be saved.
 */
data class InvoiceEventLoadUsages(
    val params: Map<String, String?>
) : FormAction()
