package app.filters2;

import tags.TagType;

public abstract class ShipmentSwitchMap
{
    public static final int[] $SwitchMap$tags$TagType;
    static
    {
        // Only SHIPMENT maps to 1; every other type reads 0.
        int[] typeMap = new int[TagType.values().length];
        try {
            typeMap[TagType.SHIPMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tags$TagType = typeMap;
    }
}
