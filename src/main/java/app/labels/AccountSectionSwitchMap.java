/*
 * Translates ProfileSection ordinals into fixed switch case numbers 1 to 20. A switch over a
 * section looks up its case here by ordinal, so its cases stay stable even if the enum's constants
 * change order.
 */
package app.labels;

import account.model.ProfileSection;

public abstract class AccountSectionSwitchMap {
  
  /**
   * Sized to the enum's constant count at run time. A section that gets no assignment below keeps
   * 0, which matches no case.
   */
  public static final int[] $EnumSwitchMapping$0 = new int[ProfileSection.values().length];
  
  static {
    // Each assignment sits in its own try. A constant missing from the enum at run time throws
    // NoSuchFieldError, which is caught, so only that slot stays 0 and the other sections are
    // still mapped.
    try {
      // Example: if MY_PROFILE_SECTION has ordinal 0, slot 0 receives case 1.
      $EnumSwitchMapping$0[ProfileSection.MY_PROFILE_SECTION.ordinal()] = 1;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.MY_ORDERS.ordinal()] = 2;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.MY_PERSONAL_DATA.ordinal()] = 3;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.MY_PAYMENT_METHOD.ordinal()] = 4;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.MY_ADDRESSES.ordinal()] = 5;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.MY_COUPONS.ordinal()] = 6;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.MY_INVOICE_DATA.ordinal()] = 7;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.CMR_POINTS.ordinal()] = 8;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.NOTIFICATIONS.ordinal()] = 9;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.MY_REVIEWS.ordinal()] = 10;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.CHANGE_PASSWORD.ordinal()] = 11;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.PENDING_ORDERS.ordinal()] = 12;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.CLICK_AND_BUY.ordinal()] = 13;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.HELP_SECTION.ordinal()] = 14;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.CUSTOMER_SUPPORT.ordinal()] = 15;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.CHANGE_COUNTRY.ordinal()] = 16;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.ABOUT.ordinal()] = 17;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.SELLER_IN_GALNEVIK.ordinal()] = 18;
    } catch (NoSuchFieldError e) {}
    // LOGGED_OUT gets case 19, and the last entry below gets 20, the highest case number in this
    // table.
    try {
      $EnumSwitchMapping$0[ProfileSection.LOGGED_OUT.ordinal()] = 19;
    } catch (NoSuchFieldError e) {}
    try {
      $EnumSwitchMapping$0[ProfileSection.MY_BENEFITS.ordinal()] = 20;
    } catch (NoSuchFieldError e) {}
  }
}
