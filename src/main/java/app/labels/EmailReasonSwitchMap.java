/*
 * Translates ContactReason ordinals into fixed switch case numbers: NO_MORE_EMAILS 1,
 * PROBLEMS_WITH_ORDERS 2, UNINSTALL_APP 3 and NOT_LIKE_PROMOTION 4.
 */
package app.labels;

import account.model.ContactReason;

public abstract class EmailReasonSwitchMap {
  
  /**
   * Slots for reasons not assigned below stay 0, a value no switch case uses.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[ContactReason.values().length];
  
  static {
    try {
      $EnumSwitchMapping$0[ContactReason.NO_MORE_EMAILS.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ContactReason.PROBLEMS_WITH_ORDERS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ContactReason.UNINSTALL_APP.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ContactReason.NOT_LIKE_PROMOTION.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
