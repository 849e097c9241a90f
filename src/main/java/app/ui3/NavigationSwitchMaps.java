/*
 * Holds three lookup tables, one each for NavigationEvent, LaunchTarget and ScreenName, that turn
 * an enum constant into a small case number for a switch. Each table is an int array indexed by
 * the constant's ordinal. Listed constants get the numbers 1, 2, 3 and so on, in the order they
 * appear, and every unlisted constant keeps the default 0, which matches no numbered case. The
 * tables are filled once, when the class is initialized, from the enum constants present at run
 * time, so reordering an enum's constants still maps each one to its own number.
 */
package app.ui3;

import app.di.NavigationEvent;

import app.ui.enums.ScreenName;

public abstract class NavigationSwitchMaps {
   /**
    * Created in its declaration, which runs before the static block below, so the block can fill
    * it; sized by values().length so every ordinal is in range.
    */
   public static final int[] $SwitchMap$app$di$BackAction = new int[NavigationEvent.values().length];
   /**
    * Created inside the static block, sized to LaunchTarget's constant count.
    */
   public static final int[] $SwitchMap$app$ui3$LaunchTarget;
   /**
    * Created inside the static block, sized to ScreenName's constant count; 36 constants are
    * listed, and any other ScreenName maps to 0.
    */
   public static final int[] $SwitchMap$screens$ScreenType;

   static {
      // Each assignment has its own catch, so a constant missing at run time raises
      // NoSuchFieldError, leaves only its slot at 0, and the remaining entries are still filled.
      try {
         $SwitchMap$app$di$BackAction[NavigationEvent.POP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$di$BackAction[NavigationEvent.BACK_RESET_HOME_CONTROL.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         // For example, NavigationEvent.BACK maps to 3, so a switch over this table reaches its
         // third case.
         $SwitchMap$app$di$BackAction[NavigationEvent.BACK.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      // IN_APP maps to 1 and PLAY_STORE to 2; with both constants present, no slot stays 0.
      $SwitchMap$app$ui3$LaunchTarget = new int[LaunchTarget.values().length];
      try {
         $SwitchMap$app$ui3$LaunchTarget[LaunchTarget.IN_APP.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$app$ui3$LaunchTarget[LaunchTarget.PLAY_STORE.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      // ScreenName constants such as PRODUCT_RATING_MAIN are not listed here, so they keep 0 in
      // this table.
      $SwitchMap$screens$ScreenType = new int[ScreenName.values().length];
      try {
         $SwitchMap$screens$ScreenType[ScreenName.ABOUT.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.PRODUCT_DETAILS.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.GENERAL_CONTENT_STATIC.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.GENERAL_LANDING_PAGE.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.CLICK_AND_BUY.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.SEARCH.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.SEARCH_ADDRESS_API.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
      try {
         // HOME_TABS is the eighth listed constant, so its slot holds 8 whatever its ordinal is.
         $SwitchMap$screens$ScreenType[ScreenName.HOME_TABS.ordinal()] = 8;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.CART.ordinal()] = 9;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.CHECKOUT_MAIN.ordinal()] = 10;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.CHECKOUT_PAYMENT_METHODS.ordinal()] = 11;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.PICKUP_STORE_MAIN.ordinal()] = 12;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_ACCOUNT.ordinal()] = 13;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_ACCOUNT_HOME.ordinal()] = 14;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_ORDERS.ordinal()] = 15;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_ORDERS_GLOBAL.ordinal()] = 16;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_INVOICE_DATA_LIST.ordinal()] = 17;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.INVOICING.ordinal()] = 18;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_PENDING_ORDERS.ordinal()] = 19;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_ORDER_TRACKING.ordinal()] = 20;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_ORDER_DETAILS.ordinal()] = 21;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_INVOICE_DATA.ordinal()] = 22;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_ORDER_COUPON_REFUND.ordinal()] = 23;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.MY_COUPONS.ordinal()] = 24;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.RESET_PASSWORD.ordinal()] = 25;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.ADDRESS_LIST.ordinal()] = 26;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.SUCCESS_PAGE.ordinal()] = 27;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.FAVORITES_MAIN.ordinal()] = 28;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.FAVORITES_DETAILS.ordinal()] = 29;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.CONTACT_US.ordinal()] = 30;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.SETTINGS.ordinal()] = 31;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.REGISTER.ordinal()] = 32;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.PAYPAL_PAGE.ordinal()] = 33;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.CREDIT_CARDS_LIST.ordinal()] = 34;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.CHANGE_COUNTRY.ordinal()] = 35;
      } catch (NoSuchFieldError e) {}
      try {
         // LOGIN_TABS is listed last and gets 36; a ScreenName constant added later stays 0 until
         // it is listed here.
         $SwitchMap$screens$ScreenType[ScreenName.LOGIN_TABS.ordinal()] = 36;
      } catch (NoSuchFieldError e) {}
   }
}
