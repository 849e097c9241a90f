package views;

/**
 * Success page results: the placed order's items and its payment method text.
 */
public interface SuccessPageView {
    void onOrderItemResult(boolean success);

    void onStaticPaymentMethodResult(boolean success);
}
