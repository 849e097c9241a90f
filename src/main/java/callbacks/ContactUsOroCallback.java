package callbacks;

/**
 * Screen side of the contact-us form: told the outcome of the send, with the server's message.
 * The reason sheet keeps the open screen under this type while a reason is picked.
 */
public interface ContactUsOroCallback {
    void onContactUsResult(String message, boolean success);
}
