// Stand-in for com.weldevex.dyutils.threads.PausableExecutorService of the personalization SDK,
// which is not served: a thread pool whose queued tasks wait while it is paused.
package com.weldevex.dyutils.threads;

import java.util.ArrayDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.LinkedBlockingQueue;

public class PausableExecutorService extends ThreadPoolExecutor {
    private final ArrayDeque<Runnable> held = new ArrayDeque<>();
    private boolean paused;

    public PausableExecutorService(int threads, ThreadFactory threadFactory, boolean startPaused) {
        super(threads, threads, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<>(), threadFactory);
        this.paused = startPaused;
    }

    /** Runs the task now, or once resumed when paused. */
    public synchronized void schedule(Runnable task) {
        if (paused) {
            held.add(task);
        } else {
            execute(task);
        }
    }

    public synchronized void pause() {
        paused = true;
    }

    public synchronized void resume() {
        paused = false;
        while (!held.isEmpty()) {
            execute(held.poll());
        }
    }

    /** Drops the tasks that wait for resume and those queued in the pool. */
    public synchronized void clear() {
        held.clear();
        getQueue().clear();
    }
}
