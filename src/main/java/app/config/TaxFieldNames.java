package app.config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Invoice form fields that hold tax data.
 */
public final class TaxFieldNames {
    public static final List<String> taxFieldNames = new ArrayList<>(Arrays.asList("taxRegimen", "digitalUsage", "rfc"));

    private TaxFieldNames() {}
}
