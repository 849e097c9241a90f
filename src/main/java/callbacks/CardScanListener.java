package callbacks;

/**
 * Receives the card read by the camera scanner (request 9999 in BaseActivity): the number, the
 * expiry month ("03") and the two-digit expiry year ("27"); both are empty when the scanner read
 * no valid expiry.
 */
public interface CardScanListener {
    void onCardScanned(String cardNumber, String expiryMonth, String expiryYear);
}
