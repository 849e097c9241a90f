// Stand-in for Firebase's com.google.firebase.remoteconfig.FirebaseRemoteConfig (not served): no
// server here, so the values are the in-app defaults.
package com.google.firebase.remoteconfig;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig INSTANCE = new FirebaseRemoteConfig();
    private final Map<String, String> defaults = new HashMap<>();
    private FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();

    public static FirebaseRemoteConfig getInstance() { return INSTANCE; }

    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        this.settings = settings;
        return Tasks.forResult(null);
    }

    /** Values are kept as strings: byte arrays decoded, everything else through toString. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        synchronized (defaults) {
            for (Map.Entry<String, Object> e : values.entrySet()) {
                Object v = e.getValue();
                defaults.put(e.getKey(), v instanceof byte[] ? new String((byte[]) v) : v.toString());
            }
        }
        return Tasks.forResult(null);
    }

    /** No server here: a fetch finds nothing new, so the defaults stay in force. */
    public Task<Void> fetch() { return Tasks.forResult(null); }

    public String getString(String key) {
        synchronized (defaults) {
            String v = defaults.get(key);
            return v == null ? "" : v;
        }
    }

    public boolean getBoolean(String key) { return "true".equalsIgnoreCase(getString(key)); }

    public long getLong(String key) {
        try { return Long.parseLong(getString(key)); } catch (NumberFormatException e) { return 0L; }
    }
}
