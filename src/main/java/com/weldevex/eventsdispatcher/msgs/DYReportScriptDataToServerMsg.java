package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

/**
 * This is a http msg that holds a script data payload to report to the server
 */
public class DYReportScriptDataToServerMsg extends DYHttpBaseMsg implements DYEventBaseMsgItf {

    private JSONObject mPayload;

    @Override
    public int getHTTPMethod() {
        return 1;
    }

    @Override
    public DYHttpMsgType getMsgType() {
        return DYHttpMsgType.MSG_REPORT_DATA_TO_SERVER;
    }

    /**
     * The payload is stored as given and returned as is by getPayload.
     */
    public DYReportScriptDataToServerMsg(JSONObject payload) {
        mPayload = payload;
    }

    public JSONObject getPayload() {
        return mPayload;
    }


}
