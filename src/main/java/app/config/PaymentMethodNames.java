package app.config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Payment method keys grouped by how checkout treats them.
 */
public final class PaymentMethodNames {
    /** Methods paid on an outside gateway page. */
    public static final ArrayList<String> paymentGatewayNames = new ArrayList<>(Arrays.asList("CreditCard", "PayPal", "Pse", "MercadoPago"));
    /** Methods that ask for a one-time password. */
    public static final ArrayList<String> otpNeeded = new ArrayList<>(Arrays.asList("CreditCard"));
    /** Form fields that hold an identity document. */
    public static final ArrayList<String> documentFieldNames = new ArrayList<>(Arrays.asList("documentType", "documentNumber"));
    public static final ArrayList<String> creditCardKeys = new ArrayList<>(Arrays.asList("CreditCard", "DebitCard"));

    private PaymentMethodNames() {}
}
