/*
 * Form action used as one shared instance and compared by identity.
 */
package notifications;

public final class ClearForm extends FormAction {
	public static final ClearForm INSTANCE = new ClearForm();
}
