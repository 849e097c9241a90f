package ui;

/**
 * The screen that a social sign-in reports back to (the social login sheet).
 */
public interface SocialLoginView {
}
