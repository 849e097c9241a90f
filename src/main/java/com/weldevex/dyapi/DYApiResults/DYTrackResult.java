package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;

/**
 * Inherit from this abstract class and implement it to receive notifications for track events.
 */
public abstract class DYTrackResult extends DYCompletionHandler {

    /**
     * Override this method to receive notifications for track events.
     * @param eventName The event name that was tracked, if any.
     */
    public abstract void onEnd(String eventName);

    /**
     * Queues onEnd on the shared pool; eventName may be null when no name applies.
     */
    public void sendResult( final String eventName) {
        sCompletionHandlerExecutor.execute(new DYRunnable("DYTrackResult") {
            @Override
            public void onRun() {
                onEnd(eventName);
            }
        });
    }

}
