package app.checkout2

/**
 * A card form's fields that failed their checks, one CheckoutFormError each (AddPaymentEventHandler
 * shows them through ShowFormValidationError).
 */
class ValidationErrorsException(val errors: List<CheckoutFormError>) : Throwable()
