/*
 * Form action used as one shared instance and compared by identity.
 */
package notifications;

public final class SubmitForm extends FormAction {
	public static final SubmitForm INSTANCE = new SubmitForm();
}
