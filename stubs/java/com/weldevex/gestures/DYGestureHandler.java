// Stand-in for com.weldevex.gestures.DYGestureHandler of the personalization SDK, which is not served: one of
// the handlers the SDK's engine creates at start; it registers no sensor listener, so it handles no event here.
package com.weldevex.gestures;

import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;

public class DYGestureHandler extends DYAbstractEventsDispatcher {
    public void unRegisterListeners() {
    }

    @Override
    public void onEvent(DYEventMsgHolder event) {
    }

    @Override
    public String getName() {
        return "DYGestureHandler";
    }
}
