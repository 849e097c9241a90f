package com.weldevex.dyapi.DYApiResults;

/**
 * Callback for calls that yield a single String result.
 */
public abstract class DYStringParamHandler extends DYCompletionHandler {
    /**
     * Override this method to receive the String result.
     * @param result the String that was requested
     */
    public abstract void onEnd(String result);
}
