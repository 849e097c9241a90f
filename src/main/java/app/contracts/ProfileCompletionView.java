package app.contracts;

/**
 * The profile completion form as its presenter answers it: the save's message (empty on success)
 * and whether it succeeded.
 */
public interface ProfileCompletionView {
    void handleResult(String message, boolean success);
}
