/*
 * Gives FAN case 1, PREMIUM case 2 and ELITE case 3, looked up by each Category's ordinal.
 */
package app.labels;

import account.model.Category;

/**
 * Maps Category ordinals to stable switch case numbers 1 to 3.
 */
public abstract class TierSwitchMap {
  
  /**
   * Any other Category constant keeps 0 in its slot, so a switch on it falls to no numbered case.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[Category.values().length];
  
  static {
    try {
      $EnumSwitchMapping$0[Category.FAN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[Category.PREMIUM.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[Category.ELITE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
