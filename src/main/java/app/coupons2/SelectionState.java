/*
 * Two stateless CouponListState instances, FIRST and SECOND, compared only by identity.
 */
package app.coupons2;

public final class SelectionState extends CouponListState {
  
  public static final SelectionState FIRST = new SelectionState();
  
  public static final SelectionState SECOND = new SelectionState();
}
