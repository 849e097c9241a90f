package listeners;

/**
 * The screen that a password reset request reports its result to.
 */
public interface AuthListener {

    void onPasswordResetResult(String error, boolean success);
}
