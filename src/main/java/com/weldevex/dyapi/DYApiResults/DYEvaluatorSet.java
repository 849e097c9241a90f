package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYRunnable;

import org.json.JSONArray;

/**
 * Inherit from this abstract class and implement it to receive notifications for evaluators
 * that were set.
 */
public abstract class DYEvaluatorSet extends DYCompletionHandler {

    /**
     * Override this method to get notifications about evaluators that were set.
     * @param evaluatorID The evaluator ID which was set.
     * @param evaluatorValue The value that it was set with.
     * @param isPersistent Whether the evaluator has a lifetime between app sessions or not.
     */
    public abstract void onEvaluatorSet(String evaluatorID, JSONArray evaluatorValue, boolean isPersistent);

    /**
     * Returns at once; onEvaluatorSet runs later on a pool thread, so implementations must not
     * assume the calling thread or touch UI directly.
     */
    public void sendResult(final String evaluatorID, final JSONArray evaluatorValue, final boolean isPersistent) {
        // The arguments are final so the anonymous task can capture them; the array is passed by
        // reference, not copied.
        sCompletionHandlerExecutor.execute(new DYRunnable("DYEvaluatorSet") {
            @Override
            public void onRun() {
                onEvaluatorSet(evaluatorID, evaluatorValue, isPersistent);
            }
        });
    }
}
