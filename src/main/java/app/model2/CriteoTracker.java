package app.model2;

import com.adjust.sdk.AdjustEvent;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.List;
import java.util.Map;

/**
 * Adds Criteo's partner parameters to Adjust events. [partnerId] is set to the current country's
 * id before each injection and sent as "criteo_partner_id" when set.
 */
public final class CriteoTracker {
    public static String partnerId;

    private CriteoTracker() {
    }

    /**
     * Adds key and value as a partner parameter; a null key or value adds only the partner id.
     */
    public static void injectParameter(AdjustEvent event, String key, String value) {
        if (event == null) {
            return;
        }
        if (partnerId != null) {
            event.addPartnerParameter("criteo_partner_id", partnerId);
        }
        if (key != null && value != null) {
            event.addPartnerParameter(key, value);
        }
    }

    public static String encodeMap(Map<String, Object> map) {
        JSONObject json = new JSONObject();
        for (Map.Entry<String, Object> entry : map.entrySet()) {
            try {
                Object value = entry.getValue();
                json.put(entry.getKey(), value instanceof List ? new JSONArray((List<?>) value) : value);
            } catch (Exception e) {
                CriteoUtils.logger.error("Criteo value not encoded: %s", e.getMessage());
            }
        }
        return CriteoUtils.urlEncode(json.toString());
    }

    public static void injectProduct(AdjustEvent event, String sku) {
        injectParameter(event, "criteo_p", sku);
    }

    public static void injectCart(AdjustEvent event, List<? extends Map<String, Object>> products) {
        injectParameter(event, "criteo_p", encodeProductMaps(products));
    }

    public static void injectTransaction(AdjustEvent event, String transactionId, List<? extends Map<String, Object>> products, Map<String, Object> metrics) {
        injectParameter(event, "transaction_id", transactionId);
        injectParameter(event, "criteo_p", encodeProductMaps(products));
        if (metrics != null) {
            injectParameter(event, "criteo_metrics", encodeMap(metrics));
        }
    }

    private static String encodeProductMaps(List<? extends Map<String, Object>> products) {
        JSONArray array = new JSONArray();
        if (products != null) {
            for (Map<String, Object> product : products) {
                array.put(new JSONObject(product));
            }
        }
        return CriteoUtils.urlEncode(array.toString());
    }
}
