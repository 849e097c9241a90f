package app.ui3;

import screens.ScreenType;

/**
 * Ordinal-to-case table for switch statements over ScreenType on product screens; unlisted
 * constants stay 0.
 */
public abstract class ProductSwitchMaps {
   public static final int[] $SwitchMap$screens$ScreenType = new int[ScreenType.values().length];

   static {
      // Separate guards let a constant absent at run time leave a 0 slot instead of failing class
      // loading.
      try {
         $SwitchMap$screens$ScreenType[ScreenType.PRODUCT_DETAILS.ordinal()] = 1;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenType.PRODUCT_RATING_MAIN.ordinal()] = 2;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenType.SELLER_RATING_MAIN.ordinal()] = 3;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenType.CLICK_AND_BUY.ordinal()] = 4;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenType.IMAGES_GALLERY.ordinal()] = 5;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenType.CHART_SIZES_SHOE_GUIDE.ordinal()] = 6;
      } catch (NoSuchFieldError e) {}
      try {
         $SwitchMap$screens$ScreenType[ScreenType.LOGIN_TABS.ordinal()] = 7;
      } catch (NoSuchFieldError e) {}
   }
}
