/*
 * Builds a table once at class initialization, indexed by FilterType ordinal. Six named constants
 * get the values 1 to 6, and every other entry stays 0.
 */
package veldara;

import app.catalog2.FilterType;

public abstract class ShippingTypeMappings {

    // Maps each ShippingType ordinal to the case index used by switches over it.
    public static final int[] $SwitchMap$catalog$ShippingType;

    static {
        int[] mapping = new int[FilterType.values().length];
        // Each write has its own try, so a constant absent from the FilterType loaded at run time
        // only leaves its entry 0. For example, without REFURBISHED the other five still get 1, 2,
        // 3, 4 and 6.
        try {
            mapping[FilterType.INTERNATIONAL.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.FREE_SHIPPING.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.GALNEVIK_PLUS.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.ALCOHOL.ordinal()] = 4;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.REFURBISHED.ordinal()] = 5;
        } catch (NoSuchFieldError e) {}
        try {
            mapping[FilterType.COUPON_BY_SELLER.ordinal()] = 6;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$catalog$ShippingType = mapping;
    }

}
