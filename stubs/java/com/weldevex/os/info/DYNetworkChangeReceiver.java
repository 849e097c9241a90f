// Stand-in for com.weldevex.os.info.DYNetworkChangeReceiver of the personalization SDK, which is not served: tells
// the SDK's dispatcher that the network connection changed.
package com.weldevex.os.info;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weldevex.eventsdispatcher.DYEventMsgHolder;
import com.weldevex.eventsdispatcher.DYEvents;
import com.weldevex.eventsdispatcher.DYEventsDispatcher;
import com.weldevex.eventsdispatcher.msgs.DYNetworkTypeChangeMsg;

public class DYNetworkChangeReceiver extends BroadcastReceiver {
    private final DYEventsDispatcher dispatcher;

    public DYNetworkChangeReceiver(DYEventsDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (dispatcher != null) {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm != null ? cm.getActiveNetworkInfo() : null;
            String type = info != null && info.isConnected() ? info.getTypeName() : "none";
            dispatcher.onEvent(new DYEventMsgHolder(DYEvents.DY_CONNECTIVITY_CHANGE, new DYNetworkTypeChangeMsg(type)));
        }
    }
}
