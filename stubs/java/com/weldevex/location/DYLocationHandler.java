// Stand-in for com.weldevex.location.DYLocationHandler of the personalization SDK, which is not
// served: the address the SDK reports for a location. No geocoder runs here, so it carries only
// the coordinates.
package com.weldevex.location;

import android.location.Location;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.HashMap;

public final class DYLocationHandler {
    private DYLocationHandler() {
    }

    public static HashMap<String, String> getMapAddressFromLocation(Location location) {
        if (location == null) {
            return null;
        }
        HashMap<String, String> map = new HashMap<>();
        map.put("lat", String.valueOf(location.getLatitude()));
        map.put("lng", String.valueOf(location.getLongitude()));
        return map;
    }

    public static JSONObject getJsonAddressFromLocation(Location location) {
        HashMap<String, String> map = getMapAddressFromLocation(location);
        if (map == null) {
            return null;
        }
        JSONObject json = new JSONObject();
        for (java.util.Map.Entry<String, String> entry : map.entrySet()) {
            try {
                json.put(entry.getKey(), entry.getValue());
            } catch (JSONException ignored) {
            }
        }
        return json;
    }
}
