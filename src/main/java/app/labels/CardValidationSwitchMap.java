/*
 * Fills two ordinal-to-case tables in one static block: one for CardType, with five card types and
 * UNKNOWN last at 5, and one for CheckoutFormError, running from EMPTY_CARD_NUMBER at 1 to
 * EMPTY_ADDRESS at 5.
 */
package app.labels;

import app.media.CardType;

import app.checkout2.CheckoutFormError;

public abstract class CardValidationSwitchMap {
  
  /**
   * Indexed by CardType ordinal. An unmapped card type reads 0 and so matches none of the cases.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[CardType.values().length];
  
  /**
   * A separate table for CheckoutFormError, whose case numbers restart at 1 and do not depend on
   * the card table.
   */
  public static final int[] $EnumSwitchMapping$1 = new int[CheckoutFormError.values().length];
  
  static {
    try {
      $EnumSwitchMapping$0[CardType.VISA.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[CardType.MASTERCARD.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[CardType.AMEX.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[CardType.DINNER_CLUB.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[CardType.UNKNOWN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    // A missing error constant skips only its own slot; the card entries above have already been
    // set by this point.
    try {
      $EnumSwitchMapping$1[CheckoutFormError.EMPTY_CARD_NUMBER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$1[CheckoutFormError.EMPTY_EXPIRY_DATE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$1[CheckoutFormError.EMPTY_NAME.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$1[CheckoutFormError.INVALID_NAME.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$1[CheckoutFormError.EMPTY_ADDRESS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
