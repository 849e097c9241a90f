// Stand-in for Google Analytics for Android's com.google.android.gms.analytics.HitBuilders (not
// served): each builder is a hit as its map of parameters ("&t" the hit type, "&ec", "&ea", "&el",
// "&ev" and the rest as the caller sets them); campaign parameters come from a URL's utm_ query.
package com.google.android.gms.analytics;

import java.util.HashMap;
import java.util.Map;

public class HitBuilders {
    public static class HitBuilder<T extends HitBuilder> {
        private final Map<String, String> params = new HashMap<>();
        private String campaignUrl;

        @SuppressWarnings("unchecked")
        public T set(String name, String value) {
            if (name != null) {
                params.put(name, value);
            }
            return (T) this;
        }

        /** The utm_ parameters (and gclid) of the URL or query text go with the hit. */
        @SuppressWarnings("unchecked")
        public T setCampaignParamsFromUrl(String utmParams) {
            campaignUrl = utmParams;
            return (T) this;
        }

        public Map<String, String> build() {
            Map<String, String> hit = new HashMap<>(params);
            if (campaignUrl != null && !campaignUrl.isEmpty()) {
                String query = campaignUrl.contains("?") ? campaignUrl.substring(campaignUrl.indexOf('?') + 1) : campaignUrl;
                for (String pair : query.split("&")) {
                    int eq = pair.indexOf('=');
                    if (eq <= 0) continue;
                    String key = CAMPAIGN_KEYS.get(pair.substring(0, eq));
                    if (key != null) hit.put(key, pair.substring(eq + 1));
                }
            }
            return hit;
        }

        private static final Map<String, String> CAMPAIGN_KEYS = new HashMap<>();

        static {
            CAMPAIGN_KEYS.put("utm_source", "&cs");
            CAMPAIGN_KEYS.put("utm_medium", "&cm");
            CAMPAIGN_KEYS.put("utm_campaign", "&cn");
            CAMPAIGN_KEYS.put("utm_term", "&ck");
            CAMPAIGN_KEYS.put("utm_content", "&cc");
            CAMPAIGN_KEYS.put("utm_id", "&ci");
            CAMPAIGN_KEYS.put("gclid", "&gclid");
        }
    }

    public static class EventBuilder extends HitBuilder<EventBuilder> {
        public EventBuilder() { set("&t", "event"); }

        public EventBuilder setValue(long value) {
            return set("&ev", Long.toString(value));
        }
    }

    public static class ScreenViewBuilder extends HitBuilder<ScreenViewBuilder> {
        public ScreenViewBuilder() { set("&t", "screenview"); }
    }

    public static class TimingBuilder extends HitBuilder<TimingBuilder> {
        public TimingBuilder() { set("&t", "timing"); }
    }

    public static class TransactionBuilder extends HitBuilder<TransactionBuilder> {
        public TransactionBuilder() { set("&t", "transaction"); }
    }

    public static class ItemBuilder extends HitBuilder<ItemBuilder> {
        public ItemBuilder() { set("&t", "item"); }
    }
}
