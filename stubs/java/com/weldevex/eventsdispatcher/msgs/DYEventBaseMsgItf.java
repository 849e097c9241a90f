// Stand-in for com.weldevex.eventsdispatcher.msgs.DYEventBaseMsgItf of the personalization SDK, which is not served: the mark of a message that the SDK's event dispatcher carries.
package com.weldevex.eventsdispatcher.msgs;

public interface DYEventBaseMsgItf {
}
