// Stand-in for com.weldevex.listener.DYListenerHandler of the personalization SDK, which is not
// served: holds the listener the app set on the SDK.
package com.weldevex.listener;

import com.weldevex.eventsdispatcher.DYAbstractEventsDispatcher;
import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.listener.itf.DYListenerItf;

public class DYListenerHandler extends DYAbstractEventsDispatcher {
    private static DYListenerItf sListener;

    public DYListenerHandler() {
    }

    public DYListenerHandler(DYListenerItf listener) {
        sListener = listener;
    }

    public static DYListenerItf getListener() {
        return sListener;
    }

    public void reset() {
        sListener = null;
    }

    @Override
    public void onEvent(DYEventMsgHolder event) {
    }

    @Override
    public String getName() {
        return "DYListenerHandler";
    }
}
