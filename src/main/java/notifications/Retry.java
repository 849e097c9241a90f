/*
 * Page action used as one shared instance and compared by identity.
 */
package notifications;

public final class Retry extends PageAction {
	public static final Retry INSTANCE = new Retry();
}
