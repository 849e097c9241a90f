/*
 * Maps the SHIPMENT ordinal to case 1 and every other RewardType to 0, and keeps 0 if SHIPMENT is
 * missing at runtime.
 */
package app.filters2;

import app.filter.RewardType;

public abstract class ShipmentSwitchMap
{
    public static final int[] $SwitchMap$tags$TagType;
    static
    {
        int[] typeMap = new int[RewardType.values().length];
        try {
            typeMap[RewardType.SHIPMENT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$tags$TagType = typeMap;
    }
}
