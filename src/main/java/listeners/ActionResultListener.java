package listeners;

/**
 * A screen that gets the outcome of a coupon or order action (refund, copy); the rows hold it\n * and the screen's own methods take the results.
 */
public interface ActionResultListener {
    /** A coupon row's refund form was confirmed. */
    default void onRefundFormConfirmed(com.galnevik.android.model.customer.CouponResponseModel refundModel) {
    }

    /** A coupon row's refund request was dismissed. */
    default void onRefundRequestDismissed(com.galnevik.android.model.customer.CouponResponseModel information) {
    }
}
