// Stand-in for com.weldevex.eventsdispatcher.msgs.DYDelegetaSetEventMsg of the personalization SDK, which is not
// served: tells the SDK's handlers that the app set its listener.
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.listener.itf.DYListenerItf;

public class DYDelegetaSetEventMsg implements DYEventBaseMsgItf {
    private final DYListenerItf listener;

    public DYDelegetaSetEventMsg(DYListenerItf listener) {
        this.listener = listener;
    }

    public DYListenerItf getListener() {
        return listener;
    }
}
