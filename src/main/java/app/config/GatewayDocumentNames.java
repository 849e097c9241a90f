package app.config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Card and document keys of the payment gateways.
 */
public final class GatewayDocumentNames {
    /**
     * Gateways that a card order's selected installment option may name (its paymentMethodName) and
     * for which CreditCardPaymentHelper does not tokenize the card: never the card methods it tokenizes
     * (CreditCard, MercadoPago_CreditCard_Api). Neither the source nor the stand-in names one.
     */
    public static final ArrayList<String> cardGatewayNames = new ArrayList<>();
    public static final ArrayList<String> documentKeyNames = new ArrayList<>(Arrays.asList("documentType", "documentNumber"));
    public static final ArrayList<String> paymentKeys = new ArrayList<>(Arrays.asList("CreditCard"));

    private GatewayDocumentNames() {}
}
