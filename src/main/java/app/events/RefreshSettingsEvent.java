package app.events;

/**
 * Posted after a payment update so that every screen showing the order reloads it.
 */
public class RefreshSettingsEvent {
}
