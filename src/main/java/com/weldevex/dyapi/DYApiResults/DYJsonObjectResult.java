package com.weldevex.dyapi.DYApiResults;

import org.json.JSONObject;

/**
 * Callback for calls that yield a JSONObject; delivery thread depends on whoever invokes onEnd.
 */
public abstract class DYJsonObjectResult extends DYCompletionHandler {
    /**
     * Override this method to receive the JSONObject result.
     * @param result the JSONObject that was requested
     */
    public abstract void onEnd(JSONObject result);

}
