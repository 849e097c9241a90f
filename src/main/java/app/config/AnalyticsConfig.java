package app.config;

import java.util.HashMap;

/**
 * Analytics keys of each country code. Real keys are not part of the source: every entry holds a
 * placeholder, which the trackers accept as an unconfigured key.
 */
public final class AnalyticsConfig {
    /** Dynamic Yield secret by country. */
    public static final HashMap<String, String> analyticsPropertyIds = new HashMap<>();
    /** Segment write key by country. */
    public static final HashMap<String, String> analyticsSecrets = new HashMap<>();
    /** Google Analytics ids. */
    public static final HashMap<String, String> trackingIds = new HashMap<>();
    public static final HashMap<String, String> analyticsTrackingIds = new HashMap<>();
    public static final HashMap<String, String> analyticsAccountIds = new HashMap<>();
    public static final HashMap<String, String> analyticsViewIds = new HashMap<>();

    static {
        for (String code : new String[] {"mx", "co", "pe"}) {
            analyticsPropertyIds.put(code, "YOUR_DYNAMIC_YIELD_SECRET");
            analyticsSecrets.put(code, "YOUR_SEGMENT_WRITE_KEY");
            trackingIds.put(code, "UA-00000000-0");
            analyticsTrackingIds.put(code, "UA-00000000-0");
            analyticsAccountIds.put(code, "");
            analyticsViewIds.put(code, "");
        }
    }

    private AnalyticsConfig() {}
}
