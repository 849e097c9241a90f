// Stand-in for com.weldevex.eventsdispatcher.msgs.DYLoadSmartObjectMsg of the personalization SDK, which is not
// served: a smart object to load into a view.
package com.weldevex.eventsdispatcher.msgs;

import android.view.View;

import com.weldevex.dyapi.DYApiResults.DYLoadSmartObjectResult;

public class DYLoadSmartObjectMsg implements DYEventBaseMsgItf {
    private final String smartObjId;
    private final View view;
    private final String fallBackUrl;
    private final DYLoadSmartObjectResult completionHandler;

    public DYLoadSmartObjectMsg(String smartObjId, View view, String fallBackUrl, DYLoadSmartObjectResult completionHandler) {
        this.smartObjId = smartObjId;
        this.view = view;
        this.fallBackUrl = fallBackUrl;
        this.completionHandler = completionHandler;
    }

    public String getSmartObjId() {
        return smartObjId;
    }

    public View getView() {
        return view;
    }

    public String getFallBackUrl() {
        return fallBackUrl;
    }

    public DYLoadSmartObjectResult getCompletionHandler() {
        return completionHandler;
    }
}
