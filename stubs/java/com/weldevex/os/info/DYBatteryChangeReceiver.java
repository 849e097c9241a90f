// Stand-in for com.weldevex.os.info.DYBatteryChangeReceiver of the personalization SDK, which is not served: tells
// the SDK's dispatcher that the battery state changed.
package com.weldevex.os.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;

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
            int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, 100);
            int percent = scale > 0 && level >= 0 ? level * 100 / scale : -1;
            dispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_BATTERY_CHANGE, new DYBatteryChangeMsg(percent)));
        }
    }
}
