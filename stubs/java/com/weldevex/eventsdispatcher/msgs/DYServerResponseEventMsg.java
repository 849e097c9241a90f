// Stand-in for com.weldevex.eventsdispatcher.msgs.DYServerResponseEventMsg of the personalization SDK, which is not
// served: an answer from the SDK's server.
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.http.DYHttpResponse;

public class DYServerResponseEventMsg implements DYEventBaseMsgItf {
    private final DYHttpResponse httpResponse;

    public DYServerResponseEventMsg(DYHttpResponse httpResponse) {
        this.httpResponse = httpResponse;
    }

    public DYHttpResponse getHttpResponse() {
        return httpResponse;
    }
}
