// Stand-in for com.weldevex.state.DYRecommendationHolder of the personalization SDK, which is not
// served: one recommendation widget's answer and the context that it was asked in.
package com.weldevex.state;

import java.io.Serializable;

import org.json.JSONObject;

public class DYRecommendationHolder implements Serializable {

    private final String recommendations;
    private final String context;

    public DYRecommendationHolder(JSONObject recommendations, JSONObject context) {
        this.recommendations = recommendations == null ? null : recommendations.toString();
        this.context = context == null ? null : context.toString();
    }

    public JSONObject getRecommendations() {
        return parse(recommendations);
    }

    public JSONObject getContext() {
        return parse(context);
    }

    private static JSONObject parse(String json) {
        try {
            return json == null ? null : new JSONObject(json);
        } catch (Exception e) {
            return null;
        }
    }
}
