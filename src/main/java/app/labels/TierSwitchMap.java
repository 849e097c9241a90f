package app.labels;

import account.MembershipTier;

/**
 * Maps MembershipTier ordinals to stable switch case numbers 1 to 3.
 */
public abstract class TierSwitchMap {
  
  public static final int[] $EnumSwitchMapping$0 = new int[MembershipTier.values().length];
  
  static {
    try {
      $EnumSwitchMapping$0[MembershipTier.FAN.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[MembershipTier.PREMIUM.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[MembershipTier.ELITE.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
  }
}
