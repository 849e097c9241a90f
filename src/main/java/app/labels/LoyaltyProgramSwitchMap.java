/*
 * Maps three LoyaltyProgram constants, by ordinal, to the switch case numbers 1, 2 and 3, in the
 * order they are assigned below.
 */
package app.labels;

import account.model.LoyaltyProgram;

public abstract class LoyaltyProgramSwitchMap {
  
  /**
   * A program constant absent at run time leaves its slot at 0, and so does any unlisted one.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[LoyaltyProgram.values().length];
  
  static {
    try {
      $EnumSwitchMapping$0[LoyaltyProgram.CLUB_PREMIER.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[LoyaltyProgram.LIFE_MILES.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[LoyaltyProgram.LATAM_PASS.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
