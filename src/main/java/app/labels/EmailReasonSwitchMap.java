package app.labels;

import account.EmailReason;

/**
 * Maps EmailReason ordinals to switch case numbers 1 to 4, independent of enum order.
 */
public abstract class EmailReasonSwitchMap {
  
  public static final int[] $EnumSwitchMapping$0 = new int[EmailReason.values().length];
  
  static {
    try {
      $EnumSwitchMapping$0[EmailReason.NO_MORE_EMAILS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[EmailReason.PROBLEMS_WITH_ORDERS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[EmailReason.UNINSTALL_APP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[EmailReason.NOT_LIKE_PROMOTION.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
