package app.config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Payment method keys grouped by how checkout treats them.
 */
public final class PaymentMethodNames {
    /**
     * Card gateway methods: paid with a card form (holder and number) or a saved card, listed on the
     * payment methods screen as cards, not as rows; placing asks for the CVV and the installments.
     */
    public static final ArrayList<String> paymentGatewayNames = new ArrayList<>(Arrays.asList("CreditCard", "MercadoPago_CreditCard_Api"));
    /** Methods that ask for a one-time password. */
    public static final ArrayList<String> otpNeeded = new ArrayList<>(Arrays.asList("CreditCard"));
    /** Form fields that hold an identity document. */
    public static final ArrayList<String> documentFieldNames = new ArrayList<>(Arrays.asList("documentType", "documentNumber"));
    /** Card methods, which all load the one "CreditCard" form. */
    public static final ArrayList<String> creditCardKeys = new ArrayList<>(Arrays.asList("CreditCard", "MercadoPago_CreditCard_Api"));

    private PaymentMethodNames() {}
}
