/*
 * Notification event used as one shared instance and compared by identity.
 */
package notifications;

public final class Dismiss extends NotificationEvent {
	public static final Dismiss INSTANCE = new Dismiss();
}
