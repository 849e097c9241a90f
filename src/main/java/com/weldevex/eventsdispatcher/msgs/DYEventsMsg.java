package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

/**
 * This is a simple wrapper for http msgs that sends events.
 * Its underlying type is an event msg http msg, so we can identify it properly
 */
public class DYEventsMsg extends DYHttpBaseMsg {

    /**
     * The HTTP message type is supplied by the caller, so one class can stand for several event
     * requests.
     */
    private DYHttpMsgType mMsgType;

    @Override
    public int getHTTPMethod() {
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return mMsgType;
    }

    public DYEventsMsg(DYHttpMsgType msgType) {
        mMsgType = msgType;
    }

}
