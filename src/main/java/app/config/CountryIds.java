package app.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Device data collection merchant id of each country (none configured: 0), and the payment
 * methods that exclude discounts.
 */
public final class CountryIds {
    public static final HashMap<String, Integer> countryIds = new HashMap<>();
    public static final HashMap<String, List<String>> discountPaymentMethods = new HashMap<>();

    static {
        for (String code : new String[] {"mx", "co", "pe"}) {
            countryIds.put(code, 0);
            discountPaymentMethods.put(code, new ArrayList<>());
        }
    }

    private CountryIds() {}
}
