/*
 * Stateless CouponAction shared as the single INSTANCE; it has no fields.
 */
package app.coupons2;

public final class ActiveState extends CouponAction {
  
  public static final ActiveState INSTANCE = new ActiveState();
}
