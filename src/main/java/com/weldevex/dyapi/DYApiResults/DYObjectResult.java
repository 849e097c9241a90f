package com.weldevex.dyapi.DYApiResults;

/**
 * Callback for calls whose result has no fixed type; implementations must check and cast it.
 */
public abstract class DYObjectResult extends DYCompletionHandler {

    /**
     * Override this method to receive the Object result.
     * @param result the Object that was requested
     */
    public abstract void onEnd(Object result);
}
