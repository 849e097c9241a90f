/*
 * Abstract base shared by form actions such as ClearForm and SubmitForm.
 */
package notifications;

public abstract class FormAction {
}
