// Stand-in for com.weldevex.ui.implhelper.DYRowData of the personalization SDK, which is not
// served: one row of the implementation helper's activity log, read from its JSON.
package com.weldevex.ui.implhelper;

import org.json.JSONArray;
import org.json.JSONObject;

public class DYRowData {
    private final JSONObject data;

    public DYRowData(JSONObject data) {
        this.data = data != null ? data : new JSONObject();
    }

    public JSONObject getOriginalEvent() {
        JSONObject event = data.optJSONObject("originalEvent");
        return event != null ? event : new JSONObject();
    }

    public JSONObject getEventProps() {
        JSONObject props = getOriginalEvent().optJSONObject("eventProps");
        return props != null ? props : new JSONObject();
    }

    public String getName() {
        return getOriginalEvent().optString("eventName");
    }

    public String getType() {
        return data.optString("type");
    }

    public String getTimeStamp() {
        return getOriginalEvent().optString("timestamp", "0");
    }

    public boolean getIsVerified() {
        return data.optBoolean("valid");
    }

    public boolean getShow() {
        return data.optBoolean("show");
    }

    public JSONArray getValidationErrors() {
        return data.optJSONArray("errors");
    }
}
