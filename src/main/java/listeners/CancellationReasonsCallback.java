package listeners;

/**
 * A screen that opened the refund sheet; the sheet tells it when the refund went through.
 */
public interface CancellationReasonsCallback {

    /** The refund was requested; message is the confirmation to show. */
    void onRefundCompleted(String message);
}
