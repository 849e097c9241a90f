package app.payment

/**
 * A payment method of the checkout's payment list.
 */
interface PaymentMethod
