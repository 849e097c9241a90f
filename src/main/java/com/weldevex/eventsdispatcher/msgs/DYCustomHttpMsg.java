package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * This is a http msg that holds the data of a server Call done by customer using their parameters and url
 */
public class DYCustomHttpMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private HashMap<String, String> mParams;
    private JSONObject mJsonParams;


    /**
     * Every shown message returns 0 or 1 here; the file download is the only one returning 0, all
     * request-sending messages return 1.
     */
    @Override
    public int getHTTPMethod() {
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_CUSTOM_MSG;
    }

    /**
     * Only one of mJsonParams and mParams is set, depending on the constructor; the other getter
     * returns null.
     */
    public DYCustomHttpMsg(String url, JSONObject params) {
        mJsonParams = params;
        mFullUrl = url;
    }

    public DYCustomHttpMsg(String url, HashMap<String, String> params) {
        mParams = params;
        mFullUrl = url;
    }

    public HashMap<String, String> getParams() {
        return mParams;
    }

    public JSONObject getParamsJson() { return mJsonParams; }
}
