/*
 * Clock whose time source depends on its type: 0 gives milliseconds of elapsed realtime since
 * boot, and any other value gives wall-clock epoch milliseconds.
 */
package clock;

import android.os.SystemClock;

public final class ClockImpl implements MillisClock {

    public final int type;
    public ClockImpl(int type){
        this.type = type;
    }

    @Override
    public final long currentTime() {
        // Only 0 selects elapsed realtime; any other type, negative values included, falls through
        // to the wall clock.
        switch (type) {
            case 0:
                return SystemClock.elapsedRealtime();
            default:
                return System.currentTimeMillis();
        }
    }
}
