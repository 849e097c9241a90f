// Stand-in for com.weldevex.eventsdispatcher.msgs.DYBatteryChangeMsg of the personalization SDK, which is not
// served: tells the SDK's handlers that the battery state changed.
package com.weldevex.eventsdispatcher.msgs;

public class DYBatteryChangeMsg implements DYEventBaseMsgItf {
    private final int batteryLeft;

    public DYBatteryChangeMsg(int batteryLeft) {
        this.batteryLeft = batteryLeft;
    }

    public int getBatteryLeft() {
        return batteryLeft;
    }
}
