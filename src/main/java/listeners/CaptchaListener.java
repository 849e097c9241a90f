package listeners;

/**
 * The screen that a sign-in (with or without its captcha check) reports its result to; an empty
 * message goes with a success.
 */
public interface CaptchaListener {

    void onLoginResult(String message, boolean success);
}
