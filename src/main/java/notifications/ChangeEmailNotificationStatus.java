/*
 * Notification action carrying one flag that turns email notifications on or off. Equality is by
 * value, so two actions with the same flag are equal.
 */
package notifications;

public final class ChangeEmailNotificationStatus extends NotificationAction {
	public final boolean enabled;

	public ChangeEmailNotificationStatus(boolean enabled) {
		this.enabled = enabled;
	}

	public boolean equals(Object obj) {
		if (this == obj) {
			return true;
		}
		if (!(obj instanceof ChangeEmailNotificationStatus)) {
			return false;
		}
		return enabled == ((ChangeEmailNotificationStatus)obj).enabled;
	}

	public int hashCode() {
		// Gives 1 for true and 0 for false, which matches equals comparing only the flag.
		int value = enabled ? 1 : 0;
		int hash = value;
		if (value != 0) {
			hash = 1;
		}
		return hash;
	}

	public String toString() {
		StringBuilder sb = new StringBuilder("ChangeEmailNotificationStatus(enabled=");
		sb.append(enabled);
		sb.append(')');
		return sb.toString();
	}
}
