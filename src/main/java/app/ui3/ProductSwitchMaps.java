/*
 * Maps seven ScreenName constants to case numbers 1 to 7 by ordinal, for a switch over
 * product-related screens. Unlisted screens stay 0, and each entry's own NoSuchFieldError catch
 * leaves a missing constant at 0.
 */
package app.ui3;

import app.ui.enums.ScreenName;

public abstract class ProductSwitchMaps {
   /**
    * Sized by values().length, so any ordinal is a valid index.
    */
   public static final int[] $SwitchMap$screens$ScreenType = new int[ScreenName.values().length];

   static {
      try {
         $SwitchMap$screens$ScreenType[ScreenName.PRODUCT_DETAILS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.PRODUCT_RATING_MAIN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.SELLER_RATING_MAIN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.CLICK_AND_BUY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.IMAGES_GALLERY.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenName.CHART_SIZES_SHOE_GUIDE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      // LOGIN_TABS gets 7 here but 36 in NavigationSwitchMaps; the two tables are numbered
      // independently.
      try {
         $SwitchMap$screens$ScreenType[ScreenName.LOGIN_TABS.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
