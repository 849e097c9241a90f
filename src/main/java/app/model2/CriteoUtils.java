package app.model2;

import com.adjust.sdk.AdjustEvent;
import com.adjust.sdk.AdjustFactory;
import com.adjust.sdk.ILogger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.net.URLEncoder;
import java.util.List;

/**
 * Encodes products for Criteo's partner parameters on Adjust events: a URL-encoded JSON array of
 * {"i": sku, "pr": price, "q": quantity}.
 */
public final class CriteoUtils {
    public static final ILogger logger = AdjustFactory.getLogger();

    private CriteoUtils() {
    }

    public static String encodeProducts(List<PageMetrics> products) {
        JSONArray array = new JSONArray();
        for (PageMetrics product : products) {
            try {
                JSONObject item = new JSONObject();
                item.put("i", product.label);
                item.put("pr", (double) product.ratio);
                item.put("q", product.count);
                array.put(item);
            } catch (JSONException e) {
                logger.error("Criteo product not encoded: %s", e.getMessage());
            }
        }
        return urlEncode(array.toString());
    }

    /**
     * Adds the first three SKUs of a listing as "criteo_p".
     */
    public static void injectViewListing(AdjustEvent event, List<String> skus) {
        if (event == null || skus == null) {
            return;
        }
        JSONArray array = new JSONArray();
        for (int i = 0; i < skus.size() && i < 3; i++) {
            array.put(skus.get(i));
        }
        CriteoTracker.injectParameter(event, "criteo_p", urlEncode(array.toString()));
    }

    static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (Exception e) {
            logger.error("Criteo value not encoded: %s", e.getMessage());
            return "";
        }
    }
}
