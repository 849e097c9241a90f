package app.filters2;

import tags.TagCategory;
import tags.TagType;

public abstract class ExpandFilterSwitchMap
{
    /**
     * Indexed by enum ordinal. A 0 means a constant that has no case, because the array starts
     * zeroed.
     */
    public static final int[] $SwitchMap$tags$TagType;
    public static final int[] $SwitchMap$tags$TagCategory;
    static
    {
        int[] typeMap = new int[TagType.values().length];
        // Each lookup is guarded so a constant missing at runtime leaves its slot at 0 and does
        // not fail the class load.
        try {
            typeMap[TagType.DISCOUNT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TagType.SHIPMENT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            typeMap[TagType.QUALIFICATION.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tags$TagType = typeMap;
        int[] categoryMap = new int[TagCategory.values().length];
        try {
            categoryMap[TagCategory.BRAND.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[TagCategory.INSTALLMENTS.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        try {
            categoryMap[TagCategory.OTHER.ordinal()] = 3;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tags$TagCategory = categoryMap;
    }
}
