package app.viewmodels;

import android.os.Looper;

import checks.AddressHelper;

import java.util.HashSet;
import java.util.Iterator;

import strings.StringUtils;

/**
 * Cleanup hook attached to each created ViewModel.
 * May only be run on the main thread.
 */
public final class PendingCleanup {
    /**
     * Raw set of pending cleanup entries. It is never filled here, so draining normally does
     * nothing.
     */
    public final HashSet pending = new HashSet<>();

    public final void drainOnMain() {
        // The main thread is cached lazily on first use and then reused by later calls.
        if (AddressHelper.mainThread == null) {
            AddressHelper.mainThread = Looper.getMainLooper().getThread();
        }
        // Called from any other thread, this throws before the set is touched.
        if (Thread.currentThread() != AddressHelper.mainThread) {
            throw new IllegalStateException("Must be called on the Main thread.");
        }

        Iterator iterator = this.pending.iterator();
        if (iterator.hasNext()) {
            // any registered entry ends in a failure here
            StringUtils.failCast(iterator.next());
            throw null;
        }
    }
}
