package app.config;

import java.util.HashMap;

/**
 * Web domain of each country's store. domainList follows the order of the country code list.
 */
public final class CountryDomains {
    public static final String[] domainList = {"www.store-mx.example", "www.store-co.example", "www.store-pe.example"};
    public static final HashMap<String, String> domainsByCountry = new HashMap<>();

    static {
        domainsByCountry.put("mx", domainList[0]);
        domainsByCountry.put("co", domainList[1]);
        domainsByCountry.put("pe", domainList[2]);
    }

    private CountryDomains() {}
}
