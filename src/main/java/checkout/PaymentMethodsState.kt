package checkout

/**
 * State of the payment methods list.
 */
abstract class PaymentMethodsState
