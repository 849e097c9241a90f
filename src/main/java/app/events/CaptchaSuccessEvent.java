package app.events;

/**
 * Posted (sticky) once the captcha check passes, so the sign-in screen retries the login.
 */
public final class CaptchaSuccessEvent {
}
