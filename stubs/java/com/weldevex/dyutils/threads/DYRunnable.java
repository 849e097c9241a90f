// Stand-in for com.weldevex.dyutils.threads.DYRunnable of the personalization SDK, which is not
// served: a named Runnable whose work is onRun(); a failure in onRun() is logged, not thrown.
package com.weldevex.dyutils.threads;

public abstract class DYRunnable implements Runnable {

    private final String name;

    public DYRunnable(String name) {
        this.name = name;
    }

    public abstract void onRun();

    @Override
    public final void run() {
        try {
            onRun();
        } catch (Throwable t) {
            android.util.Log.w("DYRunnable", name, t);
        }
    }

    public String getName() {
        return name;
    }
}
