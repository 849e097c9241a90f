/*
 * Translates AddressLevel ordinals into fixed switch case numbers: REGION 1, CITY 2, MUNICIPALITY
 * 3 and NEIGHBORHOOD 4, with 0 left for any level that is not mapped.
 */
package app.labels;

import account.model.AddressLevel;

public abstract class AddressLevelSwitchMap {
  
  /**
   * Indexed by ordinal, so the array length follows the enum's size at run time.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[AddressLevel.values().length];
  
  static {
    try {
      $EnumSwitchMapping$0[AddressLevel.REGION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[AddressLevel.CITY.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[AddressLevel.MUNICIPALITY.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[AddressLevel.NEIGHBORHOOD.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
  }
}
