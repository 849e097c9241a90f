package app.callbacks;

/**
 * The order-cancellation form as OrderCancellation's requests answer it. Each message is empty on
 * success and says what went wrong otherwise.
 */
public interface FormView {

    /** The cancellation form and its reasons arrived (or could not be had). */
    void showFormResult(String message, Boolean success);

    /** The cancellation was sent; message is the server's answer. */
    void showMessageResult(String message, Boolean success);
}
