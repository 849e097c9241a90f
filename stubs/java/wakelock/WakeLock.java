// Stand-in for Play services' counted wake lock (com.google.android.gms.stats, not served): a
// count of holds under its own lock.
package wakelock;

public class WakeLock {
    public final Object lock = new Object();
    public final String tag;
    public int count;

    public WakeLock(String tag) {
        this.tag = tag;
    }

    public void acquire() {
        synchronized (lock) {
            count++;
        }
    }

    public boolean isHeld() {
        synchronized (lock) {
            return count > 0;
        }
    }

    public void release() {
        synchronized (lock) {
            if (count > 0) {
                count--;
            }
        }
    }

    public void releaseAll() {
        synchronized (lock) {
            count = 0;
        }
    }
}
