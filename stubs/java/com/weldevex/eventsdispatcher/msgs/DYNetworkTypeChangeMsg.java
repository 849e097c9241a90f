// Stand-in for com.weldevex.eventsdispatcher.msgs.DYNetworkTypeChangeMsg of the personalization SDK, which is not
// served: tells the SDK's handlers that the network type changed.
package com.weldevex.eventsdispatcher.msgs;

public class DYNetworkTypeChangeMsg implements DYEventBaseMsgItf {
    private final String currentType;

    public DYNetworkTypeChangeMsg(String currentType) {
        this.currentType = currentType;
    }

    public String getCurrentType() {
        return currentType;
    }
}
