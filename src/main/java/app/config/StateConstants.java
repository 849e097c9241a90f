package app.config;

/**
 * Position of a cell in a two-column grid: alone, left or right.
 */
public final class StateConstants {
    public static final int stateIdle = 0;
    public static final int stateActive = 1;
    public static final int stateDone = 2;

    private StateConstants() {}
}
