package app.address.actions;

/**
 * Five instances with no fields; they are told apart solely by reference identity. The first
 * asks for the user's info, the second for the OTP check of the account.
 */
public final class MyAccountEvent extends MyAccountAction {
    public static final MyAccountEvent LoadUserInfo = new MyAccountEvent();
    public static final MyAccountEvent ShowOtpValidateAccount = new MyAccountEvent();
    public static final MyAccountEvent THIRD = new MyAccountEvent();
    public static final MyAccountEvent FOURTH = new MyAccountEvent();
    public static final MyAccountEvent FIFTH = new MyAccountEvent();
}
