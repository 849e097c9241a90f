package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.dyapi.DYApiResults.DYSetSecretResult;
import com.weldevex.http.messages.DYHttpBaseMsg;

/**
 * This is a http msg that holds the data of init event message
 */
public class DYInitEventMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    /**
     * The completion handler is stored in the base class field for use after the init request
     * finishes.
     */
    public DYInitEventMsg(DYSetSecretResult completionHandler) {
        mCompletionHandler = completionHandler;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_INIT;
    }
}
