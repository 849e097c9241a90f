package listeners;

/**
 * Host of the coupon input row: applies or removes the code the user typed.
 */
public interface CouponListener {
    void applyCoupon(String code);

    void removeCoupon(String code);

    /** Opens the coupon screen (a tap on the coupon summary row). */
    void onCouponAction();
}
