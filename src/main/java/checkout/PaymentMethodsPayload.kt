package checkout

/**
 * A change applied to the loaded payment methods list.
 */
abstract class PaymentMethodsPayload
