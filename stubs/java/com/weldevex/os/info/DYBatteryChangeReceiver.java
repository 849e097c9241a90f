// Stand-in for com.weldevex.os.info.DYBatteryChangeReceiver of the personalization SDK, which is not served: tells
// the SDK's dispatcher that the battery state changed.
package com.weldevex.os.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYBatteryChangeMsg;

public class DYBatteryChangeReceiver extends BroadcastReceiver {
    private final DYEventsDispatcher dispatcher;

    public DYBatteryChangeReceiver(DYEventsDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (dispatcher != null) {
            dispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_BATTERY_CHANGE, new DYBatteryChangeMsg()));
        }
    }
}
