package client;

import clock.MillisClock;

/**
 * The default clock: reads the wall clock, System.currentTimeMillis().
 */
public final class DefaultClock implements MillisClock {
    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
