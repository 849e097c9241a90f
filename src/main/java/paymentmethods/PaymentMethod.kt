package paymentmethods

/**
 * One entry of the payment methods list: a saved card, the new-card form or an alternative method.
 */
sealed class PaymentMethod
