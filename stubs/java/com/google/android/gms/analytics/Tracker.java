// Stand-in for Google Analytics for Android's com.google.android.gms.analytics.Tracker (not
// served): keeps each hit sent, with the tracking id it was sent to and the parameters set on the
// tracker itself (a later set overwrites, a null value clears).
package com.google.android.gms.analytics;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Tracker {
    private static final List<Map<String, String>> SENT = Collections.synchronizedList(new ArrayList<>());
    private final String trackingId;
    private final Map<String, String> params = new HashMap<>();

    Tracker(String trackingId) { this.trackingId = trackingId; }

    public synchronized void set(String key, String value) {
        if (key == null) return;
        if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(this.params);
        hit.putAll(params);
        hit.put("&tid", trackingId);
        SENT.add(hit);
    }

    /** The hits sent so far by every tracker, oldest first. */
    public static List<Map<String, String>> sentHits() {
        synchronized (SENT) {
            return new ArrayList<>(SENT);
        }
    }
}
