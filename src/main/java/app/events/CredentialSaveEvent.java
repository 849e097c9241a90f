package app.events;

/**
 * Posted (sticky) after a sign-in or registration so the credentials can be offered for saving.
 */
public final class CredentialSaveEvent {
}
