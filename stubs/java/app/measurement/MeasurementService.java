// Stand-in for the measurement SDK's service (Firebase is not served): its log, preferences, config and event
// logger, each checked before use.
package app.measurement;

public class MeasurementService {
    public MeasurementLog log = new MeasurementLog();
    public MeasurementPrefs prefs = new MeasurementPrefs();
    public Config config = new Config();
    public EventLogger eventLogger;

    public MeasurementService(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    /** The service's config; no flag is set here. */
    public static class Config {
        public boolean isFlagSet() {
            return false;
        }
    }

    private static void check(Object component) {
        if (component == null) {
            throw new IllegalStateException("Component not created");
        }
    }

    public static void checkLog(MeasurementLog log) {
        check(log);
    }

    public static void checkPrefs(MeasurementPrefs prefs) {
        check(prefs);
    }

    public static void checkEventLogger(EventLogger eventLogger) {
        check(eventLogger);
    }
}
