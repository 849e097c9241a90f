package app.callbacks;

/**
 * The screen behind a coupon refund form: told when the form and its data providers have loaded
 * and how the refund request ended; the message is empty on success.
 */
public interface ModelInterface {

    void onFormLoaded(String message, boolean success);

    void onDataProvidersLoaded(String message, boolean success);

    void onCouponRefundResult(String message, boolean success);
}
