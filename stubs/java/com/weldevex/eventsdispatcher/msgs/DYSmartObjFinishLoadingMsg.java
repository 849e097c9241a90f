// Stand-in for com.weldevex.eventsdispatcher.msgs.DYSmartObjFinishLoadingMsg of the personalization SDK, which is not
// served: tells the SDK's handlers that a smart object finished loading.
package com.weldevex.eventsdispatcher.msgs;

public class DYSmartObjFinishLoadingMsg implements DYEventBaseMsgItf {
}
