package app.address.actions;

/**
 * Two field-less instances; they compare by reference.
 */
public final class DeleteAccountStatus extends DeleteAccountState {
    public static final DeleteAccountStatus Back = new DeleteAccountStatus();
    public static final DeleteAccountStatus Loading = new DeleteAccountStatus();
}
