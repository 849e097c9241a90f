/*
 * Translates DiscountType ordinals into fixed switch case numbers: PERCENTAGE maps to 1 and CASH
 * to 2, and any other constant keeps 0, which matches no case.
 */
package app.coupons2;

import app.pricing.DiscountType;

public abstract class DiscountTypeMap {
  
  public static final int[] $EnumSwitchMapping$0 = new int[DiscountType.values().length];
  
  static {
    try {
      $EnumSwitchMapping$0[DiscountType.PERCENTAGE.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[DiscountType.CASH.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
  }
}
