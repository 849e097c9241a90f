package app.config;

import java.util.HashMap;

/**
 * The product page's differentials: cache key of each one and the CMS page slug that holds its
 * text.
 */
public final class DifferentialKeys {
    public static final HashMap<String, String> differentialDescriptions = new HashMap<>();
    public static final HashMap<String, String> keys = differentialDescriptions;

    static {
        differentialDescriptions.put("DifferentialShipping", "diferencial-envio");
        differentialDescriptions.put("DifferentialReturns", "diferencial-devoluciones");
        differentialDescriptions.put("DifferentialSecurePurchase", "diferencial-compra-segura");
    }

    private DifferentialKeys() {}
}
