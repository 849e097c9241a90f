package app.config;

import java.util.HashMap;

/**
 * Package of the wallet app that a country's QR payment opens; none is configured.
 */
public final class PaymentAppPackages {
    public static final HashMap<String, String> paymentAppPackages = new HashMap<>();

    private PaymentAppPackages() {}
}
