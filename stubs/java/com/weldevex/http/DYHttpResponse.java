// Stand-in for com.weldevex.http.DYHttpResponse of the personalization SDK, which is not served:
// the answer to one of the SDK's HTTP messages.
package com.weldevex.http;

import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;

public class DYHttpResponse {
    private final DYHttpBaseMsg msg;
    private final int statusCode;
    private final String responseString;
    private final Map<String, Object> responseHeaders;

    public DYHttpResponse(DYHttpBaseMsg msg, int statusCode, String responseString, Map<String, Object> responseHeaders) {
        this.msg = msg;
        this.statusCode = statusCode;
        this.responseString = responseString;
        this.responseHeaders = responseHeaders != null ? responseHeaders : new HashMap<>();
    }

    public DYHttpBaseMsg getMsg() {
        return msg;
    }

    public DYHttpBaseMsg.DYHttpMsgType getMsgType() {
        return msg != null ? msg.getMsgType() : DYHttpBaseMsg.DYHttpMsgType.MSG_UNDEFINED;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public boolean isError() {
        return statusCode < 200 || statusCode >= 300;
    }

    public String getResponseString() {
        return responseString;
    }

    /** The body as JSON, or null when it is empty or not a JSON object. */
    public JSONObject getResponseJson() {
        if (responseString == null || responseString.isEmpty()) {
            return null;
        }
        try {
            return new JSONObject(responseString);
        } catch (JSONException e) {
            return null;
        }
    }

    public Map<String, Object> getResponseHeaders() {
        return responseHeaders;
    }
}
