/*
 * Two stateless OtpBase constants, FIRST and SECOND, compared by identity.
 */
package app.address.actions;

public final class OtpResend extends OtpBase {
    public static final OtpResend FIRST = new OtpResend();
    public static final OtpResend SECOND = new OtpResend();
}
