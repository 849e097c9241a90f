package app.config;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * Card and document keys of the payment gateways.
 */
public final class GatewayDocumentNames {
    public static final ArrayList<String> cardGatewayNames = new ArrayList<>(Arrays.asList("CreditCard", "DebitCard"));
    public static final ArrayList<String> documentKeyNames = new ArrayList<>(Arrays.asList("documentType", "documentNumber"));
    public static final ArrayList<String> paymentKeys = new ArrayList<>(Arrays.asList("CreditCard"));

    private GatewayDocumentNames() {}
}
