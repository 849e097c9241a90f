package client;

import clock.Clock2;

/**
 * The default clock: reads the wall clock, System.currentTimeMillis().
 */
public final class DefaultClock implements Clock2 {
    @Override
    public long currentTime() {
        return System.currentTimeMillis();
    }
}
