// Stand-in for com.weldevex.eventsdispatcher.msgs.DYRunJSEventMsg of the personalization SDK, which is not
// served: asks the SDK's script engine to run a script.
package com.weldevex.eventsdispatcher.msgs;

public class DYRunJSEventMsg implements DYEventBaseMsgItf {
}
