package viewmodel;

/**
 * Payment method results: a message (empty on success) and whether the call succeeded.
 */
public interface CheckoutListener2 {
    void onCardPaymentResult(String message, boolean success);

    void onOrderInfoResult(String message, boolean success);

    void showPaypalResult(String message, boolean success);

    void showResult(String message, boolean success);
}
