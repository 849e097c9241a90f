package listeners;

/**
 * The screen that the password reset, change and logout requests report back to.
 */
public interface ResetPasswordInterface {

    void onPasswordChanged(String error, boolean success);
}
