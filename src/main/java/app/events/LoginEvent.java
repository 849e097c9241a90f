package app.events;

/**
 * Posted when a sign-in or registration request is sent.
 */
public final class LoginEvent {
}
