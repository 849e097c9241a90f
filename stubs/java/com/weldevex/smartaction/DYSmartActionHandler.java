// Stand-in for com.weldevex.smartaction.DYSmartActionHandler of the personalization SDK, which is not served: one of
// the handlers the SDK's engine creates at start; it handles no event here.
package com.weldevex.smartaction;

import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;

public class DYSmartActionHandler extends DYAbstractEventsDispatcher {

    @Override
    public void onEvent(DYEventMsgHolder event) {
    }

    @Override
    public String getName() {
        return "DYSmartActionHandler";
    }
}
