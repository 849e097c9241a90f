package app.events;

/**
 * Carries the PayPal payer's e-mail and name to the checkout's PayPal row.
 */
public final class PayPalPayerEvent {
    public final String email;
    public final String firstName;
    public final String lastName;

    public PayPalPayerEvent(String email, String firstName, String lastName) {
        this.email = email;
        this.firstName = firstName;
        this.lastName = lastName;
    }
}
