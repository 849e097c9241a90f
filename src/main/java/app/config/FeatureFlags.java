package app.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Remote config defaults, and the flag lists of the measurement code.
 */
public final class FeatureFlags {
    /** Remote config key of the session timeout, in milliseconds. */
    public static final String SESSION_PARAMS_TIMEOUT = "session_params_timeout";

    public static final List FLAGS = new ArrayList();
    public static final List flags = FLAGS;

    /** Remote config defaults, used until a fetch succeeds. */
    public static final HashMap<String, Object> defaultFeatureFlags = new HashMap<>();

    static {
        defaultFeatureFlags.put("show_image_pdp", false);
        defaultFeatureFlags.put(SESSION_PARAMS_TIMEOUT, 30 * 60 * 1000L);
    }

    private FeatureFlags() {}
}
