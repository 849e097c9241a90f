// Stand-in for com.weldevex.http.DYAsyncHttpRequest of the personalization SDK, which is not
// served: the SDK's server can't be reached here, so no message is sent and none is answered.
package com.weldevex.http;

import com.weldevex.http.messages.DYHttpBaseMsg;

import org.json.JSONObject;

public final class DYAsyncHttpRequest {
    private DYAsyncHttpRequest() {
    }

    public static void sendHttpReq(DYHttpBaseMsg msg, JSONObject body) {
    }
}
