package viewmodel;

/**
 * The screen that asked for a password-reset e-mail; PasswordResetManager's answer comes back here.
 */
public interface ForgotPasswordInterface {

    /** success is true once the e-mail was sent; otherwise message says why not. */
    void onResetPasswordResult(String message, boolean success);
}
