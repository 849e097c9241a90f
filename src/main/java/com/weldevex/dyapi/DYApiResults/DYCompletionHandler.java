/*
 * Base class for result callbacks; run queues a Runnable on a cached thread pool held in a static
 * field, which every instance shares.
 */
package com.weldevex.dyapi.DYApiResults;

import com.weldevex.dyutils.threads.DYThreadFactory;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public abstract class DYCompletionHandler {

    // Shared executor on which all completion callbacks are delivered.
    static ExecutorService sCompletionHandlerExecutor =
            Executors.newCachedThreadPool(new DYThreadFactory("DYCompletionHandler"));

    public void run(Runnable runnable) {
        // Returns without waiting for the task to run.
        sCompletionHandlerExecutor.execute(runnable);
    }
}
