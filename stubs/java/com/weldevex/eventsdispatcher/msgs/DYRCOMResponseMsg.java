// Stand-in for com.weldevex.eventsdispatcher.msgs.DYRCOMResponseMsg of the personalization SDK, which is not
// served: the slots a recommendations request got (null when none).
package com.weldevex.eventsdispatcher.msgs;

import org.json.JSONArray;

import java.io.Serializable;

public class DYRCOMResponseMsg implements DYEventBaseMsgItf, Serializable {
    private final transient JSONArray slots;
    private final DYGetRecommendationMsg rcomMsg;
    private final long timeCreated = System.currentTimeMillis();

    public DYRCOMResponseMsg(JSONArray slots, DYGetRecommendationMsg rcomMsg) {
        this.slots = slots;
        this.rcomMsg = rcomMsg;
    }

    public JSONArray getSlots() {
        return slots;
    }

    public DYGetRecommendationMsg getRcomMsg() {
        return rcomMsg;
    }

    public long getTimeCreated() {
        return timeCreated;
    }
}
