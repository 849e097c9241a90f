package notifications;

/**
 * Base type for actions of the notification settings.
 */
public abstract class NotificationSettingsAction {
}
