package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;
import com.weldevex.state.DYExperimentsState;

/**
 * Inherit from this abstract class and implement it to receive notifications for set events.
 */
public abstract class DYSetSecretResult extends DYCompletionHandler {

    /**
     * Override this method to receive notifications for set events.
     * @param expState The resulting experiments state after the set action.
     */
    public abstract void onEnd(DYExperimentsState expState);

    /**
     * Queues onEnd on the shared pool; with a cached pool, results from separate calls have no
     * ordering guarantee.
     */
    public void sendResult(final DYExperimentsState expState) {
        sCompletionHandlerExecutor.execute(new DYRunnable("DYSetSecretResult") {
            @Override
            public void onRun() {
                onEnd(expState);
            }
        });
    }
}
