/*
 * Abstract base shared by notification actions such as refresh and status changes.
 */
package notifications;

public abstract class NotificationAction {
}
