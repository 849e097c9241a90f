package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

/**
 * This is a http msg that holds the data of a server Call to get server parameters to control client's behavior
 */
public class DYSettingsMsg extends DYHttpBaseMsg {

    /**
     * Settings request; it has no parameters of its own.
     */
    @Override
    public int getHTTPMethod() {
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_SETTINGS;
    }

}
