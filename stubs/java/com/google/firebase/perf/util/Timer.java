// Stand-in for Firebase Performance's com.google.firebase.perf.util.Timer (Firebase is not
// served): a start time in microseconds and the time elapsed since it.
package com.google.firebase.perf.util;

public class Timer {
    /** The start, in microseconds of wall-clock time. */
    public long d;
    /** The start, in nanoseconds of the monotonic clock. */
    private long startNanos;

    public Timer() {
        c();
    }

    /** Restarts the timer now. */
    public void c() {
        d = System.currentTimeMillis() * 1000L;
        startNanos = System.nanoTime();
    }

    /** Microseconds elapsed since the start. */
    public long a() {
        return (System.nanoTime() - startNanos) / 1000L;
    }
}
