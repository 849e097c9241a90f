// Stand-in for Google Analytics for Android's com.google.android.gms.analytics.HitBuilders (not
// served): an event hit as its map of parameters ("&t" event, "&ec", "&ea", "&el", "&ev").
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class EventBuilder {
        private final Map<String, String> params = new HashMap<>();

        public EventBuilder() { params.put("&t", "event"); }

        public EventBuilder set(String name, String value) {
            params.put(name, value);
            return this;
        }

        public EventBuilder setValue(long value) {
            params.put("&ev", Long.toString(value));
            return this;
        }

        public Map<String, String> build() { return new HashMap<>(params); }
    }
}
