// Stand-in for com.weldevex.eventsdispatcher.msgs.DYSetAffinitiesMsg of the personalization SDK, which is not
// served: the user affinities to store.
package com.weldevex.eventsdispatcher.msgs;

import org.json.JSONObject;

public class DYSetAffinitiesMsg implements DYEventBaseMsgItf {
    private final JSONObject affinities;

    public DYSetAffinitiesMsg(JSONObject affinities) {
        this.affinities = affinities;
    }

    public JSONObject getAffinities() {
        return affinities;
    }
}
