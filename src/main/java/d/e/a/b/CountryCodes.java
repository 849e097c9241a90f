package d.e.a.b;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import app.config.CountryInfo;

/**
 * The country codes the app serves: the codes a store can be chosen for (with their names) and the
 * telephone dialing code of each.
 */
public final class CountryCodes {

    private CountryCodes() {}

    public static final class Countries {
        /** Country code → country name, the codes the settings accept. */
        public static final Map<String, String> CODES = Collections.unmodifiableMap(new HashMap<>(CountryInfo.countryNames));

        private Countries() {}
    }

    public static final class Dialing {
        /** Country code → international dialing code, without the plus sign. */
        public static final Map<String, String> DIAL_CODES;

        static {
            HashMap<String, String> codes = new HashMap<>();
            codes.put("mx", "52");
            codes.put("co", "57");
            codes.put("pe", "51");
            DIAL_CODES = Collections.unmodifiableMap(codes);
        }

        private Dialing() {}
    }
}
