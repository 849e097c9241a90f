// Stand-in for com.weldevex.dyapi.enums.DYRcomFilter of the personalization SDK, which is not
// served: one filter of a recommendations request.
package com.weldevex.dyapi.enums;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.List;

public class DYRcomFilter {
    private final String type;
    private final String field;
    private final List<String> values;

    public DYRcomFilter(String type, String field, List<String> values) {
        this.type = type;
        this.field = field;
        this.values = values;
    }

    public JSONObject createJSON() throws JSONException {
        JSONObject json = new JSONObject();
        json.put("type", type);
        json.put("field", field);
        json.put("values", values != null ? new JSONArray(values) : new JSONArray());
        return json;
    }
}
