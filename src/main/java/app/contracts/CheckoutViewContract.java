package app.contracts;

/**
 * Checkout form and payment results: a message (empty on success) and whether the call succeeded.
 */
public interface CheckoutViewContract {
    void onBankListLoaded(String message, boolean success);

    void onFormLoaded(String message, boolean success);

    void onInstallmentsResult(String message, boolean success);

    void onPaymentResult(String message, boolean success);
}
