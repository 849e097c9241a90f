// Stand-in for com.weldevex.engine.DYRecommendationListenerItf of the personalization SDK, which
// is not served: gets the slots of a recommendations request (null when there are none).
package com.weldevex.engine;

import org.json.JSONArray;

public interface DYRecommendationListenerItf {
    void onRecommendationResult(JSONArray slots, String widgetId);
}
