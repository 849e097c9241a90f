package notifications;

/**
 * Base type for one-off events of the notifications inbox.
 */
public abstract class NotificationEvent {
}
