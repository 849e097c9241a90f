// Stand-in for com.weldevex.eventsdispatcher.msgs.DYStateChangedMsg of the personalization SDK,
// which is not served: tells the SDK's handlers that its state or preview mode changed.
package com.weldevex.eventsdispatcher.msgs;

import com.weldevex.state.DYStateItf;

import org.json.JSONObject;

public class DYStateChangedMsg implements DYEventBaseMsgItf {

    public enum DYStateEnum {
        INIT_STATE,
        DEV_MODE_CONNECTED,
        DEV_MODE_UPDATED,
        DEV_MODE_DISCONNECTED
    }

    private final DYStateItf state;
    private final DYStateEnum stateEnum;
    private final JSONObject changeData;

    public DYStateChangedMsg(DYStateItf state, DYStateEnum stateEnum, JSONObject changeData) {
        this.state = state;
        this.stateEnum = stateEnum;
        this.changeData = changeData;
    }

    public DYStateItf getState() {
        return state;
    }

    public DYStateEnum getStateEnum() {
        return stateEnum;
    }

    public JSONObject getChangeData() {
        return changeData;
    }
}
