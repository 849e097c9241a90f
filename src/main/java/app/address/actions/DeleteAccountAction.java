package app.address.actions;

/**
 * Base type for account deletion actions.
 */
public abstract class DeleteAccountAction {
    public static final DeleteAccountAction Load = new DeleteAccountAction() {};
    public static final DeleteAccountAction OpenCauses = new DeleteAccountAction() {};
    public static final DeleteAccountAction Back = new DeleteAccountAction() {};
    public static final DeleteAccountAction Dismiss = new DeleteAccountAction() {};
    public static final DeleteAccountAction Confirm = new DeleteAccountAction() {};
    public static final DeleteAccountAction Cancel = new DeleteAccountAction() {};
}
