// Stand-in for com.weldevex.listener.itf.DYListenerItf of the personalization SDK, which is not
// served: the callbacks that the SDK gives the app's listener.
package com.weldevex.listener.itf;

import android.view.View;

import com.weldevex.state.DYExperimentsState;

import org.json.JSONObject;

public interface DYListenerItf {

    void experimentsReadyWithState(DYExperimentsState state);

    void onSmartObjectLoadResult(String selector, String type, View view);

    void onSmartActionReturned(String actionName, JSONObject object);
}
