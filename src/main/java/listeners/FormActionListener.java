package listeners;

/**
 * A screen that shows a refund form: CouponRefundModel's requests answer here. Each message is
 * empty on success and says what went wrong otherwise.
 */
public interface FormActionListener {

    /** The form of the chosen refund method arrived (or could not be had). */
    void onFormLoaded(String message, Boolean success);

    /** The options of the form's choice fields arrived (or could not be had). */
    void onDataProvidersLoaded(String message, Boolean success);

    /** The coupon refund was sent; on success message is the confirmation to show. */
    void onCouponRefundResult(String message, Boolean success);
}
