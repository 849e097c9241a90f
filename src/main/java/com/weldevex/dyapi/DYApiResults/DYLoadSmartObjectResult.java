package com.weldevex.dyapi.DYApiResults;

import android.view.View;

import com.weldevex.dyutils.threads.DYRunnable;

/**
 * Inherit from this abstract class and implement it to load your smart objects.
 */
public abstract class DYLoadSmartObjectResult extends DYCompletionHandler {

    /**
     * Override this method to load the smart objects.
     */
    public abstract void onSmartObjectLoadResult(String smartObjId, String html, View view);

    /**
     * The View is handed to a pool thread, so any UI work in onSmartObjectLoadResult must be
     * posted back to the main thread by the implementation.
     */
    public void sendResult(final String smartObjId, final String html, final View view) {
        // Each call queues a separate task on a cached pool, so two results may run concurrently
        // and in either order.
        sCompletionHandlerExecutor.execute(new DYRunnable("DYLoadSmartObjectResult") {
            @Override
            public void onRun() {
                onSmartObjectLoadResult(smartObjId, html, view);
            }
        });
    }
}
