// Stand-in for com.weldevex.dyutils.json.DYJsonHelper of the personalization SDK, which is not
// served: merges JSON objects.
package com.weldevex.dyutils.json;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Iterator;

public final class DYJsonHelper {
    private DYJsonHelper() {
    }

    /** A copy of first with the keys of second put over it; either may be null. */
    public static JSONObject mergeJsonObjects(JSONObject first, JSONObject second) {
        JSONObject merged = new JSONObject();
        for (JSONObject source : new JSONObject[]{first, second}) {
            if (source == null) {
                continue;
            }
            Iterator<String> keys = source.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                try {
                    merged.put(key, source.opt(key));
                } catch (JSONException ignored) {
                }
            }
        }
        return merged;
    }
}
