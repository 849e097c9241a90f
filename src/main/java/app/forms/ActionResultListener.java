package app.forms;

/**
 * What opened a refund form: it is told once the refund went through.
 */
public interface ActionResultListener {

    /** message is the confirmation to show. */
    void showSuccess(String message);
}
