package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

/**
 * This is a message to change opt user choice for dy. send to server a configuration for data allowance or disallowance
 */
public class DYOptConsentMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf{

    /**
     * The consent value is passed on as given; nothing here checks its range.
     */
    private int mConsent;

    public DYOptConsentMsg(int consent) {
        mConsent = consent;
    }

    @Override
    public int getHTTPMethod() {
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_OPT_CONSENT;
    }

    public int getConsent() {
        return mConsent;
    }
}
