package app.contracts;

/**
 * The payment method sheet as its presenter answers it: a message (empty on success) and whether
 * setting the payment method succeeded.
 */
public interface PaymentMethodViewContract {
    void handlePaymentResult(String message, boolean success);

    void handleCmsResult(String message, boolean success);
}
