// Stand-in for com.weldevex.state.DYStateItf of the personalization SDK, which is not served: read access to the SDK's state.
package com.weldevex.state;

import java.util.HashMap;
import org.json.JSONObject;

public interface DYStateItf {

    HashMap<String, String> getDataUrls();

    JSONObject getEvaluators();

    String getFileModification(String fileName);

    JSONObject getInitData();

    DYRecommendationHolder getRecommendationWidget(String wId);

    HashMap<String, String> getScriptUrls();

    DYInitState getInitState();

    int getOptConsent();
}
