package invoice

/**
 * One-off effects of the invoice form, on the project's base type.
 */
typealias InvoiceSideEffect = app.address.actions.InvoiceSideEffect

/** Shows the loader dialog. */
object ShowLoader : InvoiceSideEffect()

/** Shows the request-error snack bar. */
object ShowRequestError : InvoiceSideEffect()

/** Opens the post-code search dialog. */
object ShowPostCodeDialog : InvoiceSideEffect()
