package app.callbacks;

/**
 * A form dialog waiting for its form: it shows the form on success, or the error message.
 */
public interface ResponseListener {
    void showInputOrError(String formUrl, boolean success);
}
