package listeners;

/**
 * A screen that can be told a refund request was cancelled; the refund sheet holds it.
 */
public interface CancellationReasonsCallback {
}
