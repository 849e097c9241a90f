package views;

/**
 * Payment step results: a message (empty on success) and whether the call succeeded.
 */
public interface CheckoutPaymentView {
    void onBillingAgreementResult(boolean success);

    void onCustomerInfoResult(String message, boolean success);

    void onOrderResult(String message, boolean success);

    void onPaymentResult(String message, boolean success);
}
