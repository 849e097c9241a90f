// Stand-in for com.weldevex.eventsdispatcher.msgs.DYSendMsgsEventMsg of the personalization SDK, which is not
// served: the HTTP messages just sent to the server.
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.ArrayDeque;

public class DYSendMsgsEventMsg implements DYEventBaseMsgItf {
    private final ArrayDeque<DYHttpBaseMsg> msgsToSend;

    public DYSendMsgsEventMsg(ArrayDeque<DYHttpBaseMsg> msgsToSend) {
        this.msgsToSend = msgsToSend;
    }

    public ArrayDeque<DYHttpBaseMsg> getMsgsToSend() {
        return msgsToSend;
    }
}
