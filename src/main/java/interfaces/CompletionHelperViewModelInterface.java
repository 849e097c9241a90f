package interfaces;

/**
 * Receives the customer profile loaded by ProfileCompletionHelper.
 */
public interface CompletionHelperViewModelInterface {
    void showResult(String message, boolean success);
}
