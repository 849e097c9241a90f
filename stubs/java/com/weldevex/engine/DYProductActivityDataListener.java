// Stand-in for com.weldevex.engine.DYProductActivityDataListener of the personalization SDK, which
// is not served: gets the product activity data (null when the request failed).
package com.weldevex.engine;

import org.json.JSONObject;

public interface DYProductActivityDataListener {
    void onProductActivityDataResults(JSONObject results);
}
