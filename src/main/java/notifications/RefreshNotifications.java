/*
 * Notification action used as one shared instance and compared by identity.
 */
package notifications;

public final class RefreshNotifications extends NotificationAction {
	public static final RefreshNotifications INSTANCE = new RefreshNotifications();
}
