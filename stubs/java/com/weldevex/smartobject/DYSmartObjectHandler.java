// Stand-in for com.weldevex.smartobject.DYSmartObjectHandler of the personalization SDK, which is not served: one of
// the handlers the SDK's engine creates at start; no smart object is loaded here, so it holds no data and tracks nothing.
package com.weldevex.smartobject;

import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;

import org.json.JSONObject;

public class DYSmartObjectHandler extends DYAbstractEventsDispatcher {

    public JSONObject getRawSmartObjectData(String smartObjId) {
        return null;
    }

    public void trackSmartObject(String smartObjectID, String type) {
    }

    @Override
    public void onEvent(DYEventMsgHolder event) {
    }

    @Override
    public String getName() {
        return "DYSmartObjectHandler";
    }
}
