/*
 * Empty abstract supertype of HideDialog, ShowLoaderDialog and ShowOtpDialogCreateAccount.
 */
package app.address.actions;

public abstract class DialogBase {
}
