package app.events;

/**
 * Asks the open sign-in modal to close.
 */
public final class DismissModalEvent {
}
