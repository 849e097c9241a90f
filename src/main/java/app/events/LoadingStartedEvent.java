package app.events;

/**
 * Posted when a sign-in or registration request starts, so the screen behind shows its loader.
 */
public final class LoadingStartedEvent {
}
