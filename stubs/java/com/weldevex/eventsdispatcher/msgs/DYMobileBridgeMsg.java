// Stand-in for com.weldevex.eventsdispatcher.msgs.DYMobileBridgeMsg of the personalization SDK, which is not
// served: a message from the SDK's web bridge.
package com.weldevex.eventsdispatcher.msgs;

public class DYMobileBridgeMsg implements DYEventBaseMsgItf {
}
