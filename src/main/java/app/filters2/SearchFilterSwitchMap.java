/*
 * Holds two ordinal-indexed tables, built the same way as in ExpandFilterSwitchMap, that turn
 * RewardType and BenefitType constants into case numbers 1 to 3 for array-based switches.
 */
package app.filters2;

import app.filter.BenefitType;
import app.filter.RewardType;

public abstract class SearchFilterSwitchMap
{
    public static final int[] $SwitchMap$tags$TagType;
    public static final int[] $SwitchMap$tags$TagCategory;
    static
    {
        int[] typeMap = new int[RewardType.values().length];
        try {
            // A constant that is absent at runtime throws NoSuchFieldError, which is ignored, so
            // its slot keeps the default 0.
            typeMap[RewardType.DISCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RewardType.SHIPMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[RewardType.QUALIFICATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tags$TagType = typeMap;
        // BenefitType entries follow the same numbering: BRAND 1, INSTALLMENTS 2, OTHER 3.
        int[] categoryMap = new int[BenefitType.values().length];
        try {
            categoryMap[BenefitType.BRAND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[BenefitType.INSTALLMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[BenefitType.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tags$TagCategory = categoryMap;
    }
}
