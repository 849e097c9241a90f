/*
 * Holds a payment card's id, BIN, token and CVV as plain strings. All of them are fixed at
 * construction except the token, which setToken can replace.
 */
package rewards.model;

public final class PaymentCard {
    private String binNumber;
    private String cvv;
    private String id;
    private String token;

    /**
     * The constructor takes id, bin, token, cvv, an order that differs from the field order.
     */
    public PaymentCard(String id, String binNumber, String token, String cvv) {
        this.id = id;
        this.binNumber = binNumber;
        this.token = token;
        this.cvv = cvv;
    }

    public final String getBinNumber() {
        return this.binNumber;
    }

    public final String getCvv() {
        return this.cvv;
    }

    public final String getId() {
        return this.id;
    }

    public final String getToken() {
        return this.token;
    }

    public final void setToken(String token) {
        this.token = token;
    }
}
