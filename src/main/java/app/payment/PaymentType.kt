package app.payment

/**
 * How a card payment is charged; installment payments are kept apart when cards are sorted.
 */
enum class PaymentType {
    INSTALLMENTS
}
