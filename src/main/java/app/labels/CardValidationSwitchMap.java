package app.labels;

import app.media.CardType;

import validation.CardValidationError;

/**
 * Holds two independent tables: card types in the first, validation errors in the second, each
 * numbered from 1.
 */
public abstract class CardValidationSwitchMap {
  
  public static final int[] $EnumSwitchMapping$0 = new int[CardType.values().length];
  
  public static final int[] $EnumSwitchMapping$1 = new int[CardValidationError.values().length];
  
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
      // UNKNOWN has its own case 5 rather than relying on the default branch.
      $EnumSwitchMapping$0[CardType.UNKNOWN.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      // Case numbers restart at 1 because this table serves a separate switch.
      $EnumSwitchMapping$1[CardValidationError.EMPTY_CARD_NUMBER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$1[CardValidationError.EMPTY_EXPIRY_DATE.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$1[CardValidationError.EMPTY_NAME.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$1[CardValidationError.INVALID_NAME.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$1[CardValidationError.EMPTY_ADDRESS.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
  }
}
