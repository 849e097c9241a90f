package com.weldevex.dyapi.DYApiResults;

import org.json.JSONArray;

/**
 * Callback for calls that yield a JSONArray; delivery thread depends on whoever invokes onEnd.
 */
public abstract class DYJsonArrayResult extends DYCompletionHandler {
    /**
     * Override this method to receive the JSONArray result.
     * @param result the JSONArray that was requested.
     */
    public abstract void onEnd(JSONArray result);
}
