package app.address.actions;

/**
 * Five instances with no fields; they are told apart solely by reference identity. The first
 * asks for the user's info, the second for the OTP check of the account, the third tells that the
 * OTP was confirmed, the fourth that another screen sent back a result and the fifth that the
 * guest's screen is shown (a guest opened it, or the account was signed out).
 */
public final class MyAccountEvent extends MyAccountAction {
    public static final MyAccountEvent LoadUserInfo = new MyAccountEvent();
    public static final MyAccountEvent ShowOtpValidateAccount = new MyAccountEvent();
    public static final MyAccountEvent OtpConfirmed = new MyAccountEvent();
    public static final MyAccountEvent ResultReceived = new MyAccountEvent();
    public static final MyAccountEvent RefreshRequested = new MyAccountEvent();
}
