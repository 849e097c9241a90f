package listeners;

/**
 * A screen that gets the outcome of a coupon or order action (refund, copy); the rows hold it and the screen's own methods take the results.
 */
public interface ActionResultListener {
    /** A coupon row's code was copied. */
    default void onCouponCopied(com.galnevik.android.model.customer.CouponResponseModel item) {
    }

    /** A coupon row asked for a refund. */
    default void onCouponRefundRequested(com.galnevik.android.model.customer.CouponResponseModel item) {
    }
}
