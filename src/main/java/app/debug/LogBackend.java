package app.debug;

/**
 * The one backend that every DebugLogger shares; level is the lowest level it keeps (0: all).
 */
public final class LogBackend {
    public static LogBackend instance;

    public final int level;

    public LogBackend(int level) {
        this.level = level;
    }
}
