package constants;

import java.util.HashMap;

/**
 * Dynamic Yield's section id per country code, for the evaluators the product detail sets; a
 * country without an entry sets none.
 */
public final class DynamicYieldSections {
    public static final HashMap<String, String> sections = new HashMap<>();

    private DynamicYieldSections() {}
}
