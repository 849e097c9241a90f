// Stand-in for com.weldevex.eventsdispatcher.msgs.DYSmartActionLoadedMsg of the personalization SDK, which is not
// served: tells the SDK's handlers that a smart action was loaded.
package com.weldevex.eventsdispatcher.msgs;

public class DYSmartActionLoadedMsg implements DYEventBaseMsgItf {
}
